/*
 * Cancel-button handler for the time-choice dialog built by TvMenuItemClickListener; it only
 * dismisses the dialog and does not read its owner.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DismissDialogListener5 implements DialogInterface.OnClickListener {

    final TvRemoteFragment owner;

    DismissDialogListener5( TvRemoteFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        dialog.dismiss();
    }
}
