/*
 * Handles a tap on the mouse pad by having the client check its session on a background thread.
 * Nothing happens while stbController is unset.
 */
package com.elnotra.ott;

import android.view.View;

final class TabMouseClickListener implements View.OnClickListener {
    final WifiMouseControlFragment fragment;

    TabMouseClickListener(WifiMouseControlFragment wifiMouseControlFragment) {
        fragment = wifiMouseControlFragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.stbController != null) {
            new Thread(new TabMouseTask(this)).start();
        }
    }
}
