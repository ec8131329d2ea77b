package com.elnotra.ott;

import android.view.View;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * Sends one named key. The sender is created on first use, and the phone vibrates before each
 * send when key vibration is on.
 */
final class KeyClickListener2 implements View.OnClickListener {
    final WifiMouseControlFragment fragment;
    final String        key;

    KeyClickListener2(WifiMouseControlFragment wifiMouseControlFragment, String keyCode) {
        fragment = wifiMouseControlFragment;
        key = keyCode;
    }

    @Override
    public final void onClick(View v) {
        UserManager.load();
        if (UserManager.isVibrateEnabled()) {
            NetworkUtil.performKeyFeedback(fragment.activity);
        }
        if (fragment.remoteSender == null)
            fragment.remoteSender = new RemoteSenderImpl();
        fragment.remoteSender.sendCommand(key);
    }
}
