/*
 * Negative-button handler for the confirmDeleteRemote dialog; it closes the dialog through the
 * stored DialogBuilder rather than the DialogInterface it receives.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;

final class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener {
    final RemoteActivityMenuFragment menu;
    final DialogBuilder dialog;

    DismissDialogListener2(RemoteActivityMenuFragment fragment, DialogBuilder builder) {
        menu = fragment;
        dialog = builder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
