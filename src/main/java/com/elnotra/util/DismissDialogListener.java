package com.elnotra.util;

import android.content.DialogInterface;

import com.elnotra.entity.AppDialog;

/**
 * Cancel button of the skin dialog. It dismisses the captured AppDialog rather than the interface
 * passed to onClick.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    final RemoteMenuHandler menu;
    final AppDialog dialog;

    DismissDialogListener(RemoteMenuHandler menu, AppDialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
