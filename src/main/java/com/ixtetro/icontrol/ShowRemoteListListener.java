/*
 * Back button handler: hides the scanned device list, shows the scene remote list and redraws the
 * driver line.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class ShowRemoteListListener implements android.view.View.OnClickListener {
    final RemoteActivityMenuFragment menu;

    ShowRemoteListListener(RemoteActivityMenuFragment fragment) {
        menu = fragment;
    }

    @Override
    public final void onClick(View v) {

        menu.deviceListLayout.setVisibility(View.GONE);
        menu.remoteListLayout.setVisibility(View.VISIBLE);
        menu.refreshIrInfo();
    }
}
