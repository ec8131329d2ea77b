/*
 * Click handler for a configurable key slot. Instead of sending a command, it opens the remote
 * selector for that slot id so a remote's key can be bound to it.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.BaseClickListener;

final class StbKeyClickListener extends BaseClickListener {
    final WifiRemoteControlFragment fragment;
    final int keyId;

    StbKeyClickListener(WifiRemoteControlFragment wifiRemoteControlFragment, int keyId2) {
        fragment = wifiRemoteControlFragment;
        keyId = keyId2;
    }

    @Override
    public final void onViewClick(View arg0) {

        fragment.showRemoteSelector(keyId);
    }
}
