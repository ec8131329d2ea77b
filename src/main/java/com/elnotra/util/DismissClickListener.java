/*
 * Button listener that only closes the dialog whose button was clicked.
 */
package com.elnotra.util;

import android.content.DialogInterface;

 final class DismissClickListener implements DialogInterface.OnClickListener {
    final RemoteMenuHandler owner;

    DismissClickListener(RemoteMenuHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
