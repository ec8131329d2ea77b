/*
 * Positive-button handler for the dialog built in confirmDeleteRemote: it casts the menu's current
 * remote to OttRemote and deletes it with deleteDevice, then dismisses the dialog through the
 * stored builder.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.ottremote.OttRemote;

final class DeleteRemoteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final RemoteActivityMenuFragment menu;
    final DialogBuilder dialog;

    DeleteRemoteConfirmListener(RemoteActivityMenuFragment fragment, DialogBuilder builder) {
        menu = fragment;
        dialog = builder;

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        menu.deleteDevice((OttRemote) menu.currentRemote);
        dialog.dismiss();
    }
}
