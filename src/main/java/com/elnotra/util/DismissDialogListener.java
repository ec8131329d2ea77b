package com.elnotra.util;

import android.content.DialogInterface;

import com.elnotra.entity.ButtonDialog;

/**
 * Cancel button of the skin dialog. It dismisses the captured ButtonDialog rather than the interface
 * passed to onClick.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    final RemoteMenuHandler menu;
    final ButtonDialog dialog;

    DismissDialogListener(RemoteMenuHandler menu, ButtonDialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
