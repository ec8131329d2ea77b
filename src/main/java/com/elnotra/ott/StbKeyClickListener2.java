package com.elnotra.ott;

import android.view.View;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * Sends one named key, vibrating first when key vibration is on. The controller is created on
 * first use.
 */
final class StbKeyClickListener2 implements View.OnClickListener {
    final WifiRemoteControlFragment fragment;
    final String key;

    StbKeyClickListener2(WifiRemoteControlFragment wifiRemoteControlFragment, String keyCode) {
        fragment = wifiRemoteControlFragment;
        key = keyCode;
    }

    @Override
    public final void onClick(View v) {
        UserManager.load();
        if (UserManager.isVibrateEnabled()) {
            NetworkUtil.performKeyFeedback(fragment.activity);
        }
        if (fragment.controller == null) {
            fragment.controller = WifiRemoteControlFragment.createController();
        }
        fragment.controller.sendCommand(key);
    }
}
