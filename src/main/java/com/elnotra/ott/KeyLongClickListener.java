/*
 * Long-press handler that opens a KeySetDialog for the pressed key slot. Returning true consumes
 * the long press, so the view's ordinary click does not also fire.
 */
package com.elnotra.ott;

import android.view.View;

final class KeyLongClickListener implements View.OnLongClickListener {
    final WifiRemoteControlFragment fragment;
    final int keyId;

    KeyLongClickListener(WifiRemoteControlFragment wifiRemoteControlFragment, int keyId2) {
        fragment = wifiRemoteControlFragment;
        keyId = keyId2;
    }

    @Override
    public final boolean onLongClick(View v) {
        new KeySetDialog(fragment, keyId).show();
        return true;
    }
}
