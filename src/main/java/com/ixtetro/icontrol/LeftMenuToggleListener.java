/*
 * Each click of the remote delete button flips the scene remote list adapter between edit and
 * normal mode; nothing happens before that adapter exists.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class LeftMenuToggleListener implements android.view.View.OnClickListener {
    final RemoteActivityMenuFragment menu;

    LeftMenuToggleListener(RemoteActivityMenuFragment fragment) {
        menu = fragment;

    }

    @Override
    public final void onClick(View v) {
        if (menu.remoteAdapter != null) {
            boolean editMode = menu.remoteAdapter.isEditMode();
            menu.remoteAdapter.setEditMode(!editMode);
        }
    }
}
