/*
 * Each click flips the device list adapter between edit and normal mode; nothing happens until the
 * menu has created that adapter.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class DeviceMenuToggleListener implements android.view.View.OnClickListener {
    final RemoteActivityMenuFragment menu;

    DeviceMenuToggleListener(RemoteActivityMenuFragment fragment) {
        menu = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (menu.deviceAdapter != null) {
            boolean editMode = menu.deviceAdapter.isEditMode();
            menu.deviceAdapter.setEditMode(!editMode);
        }
    }
}
