/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked, leaving
 * adapter state as it was.
 */
package com.elnotra.view;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final WifiPlugAdapter host;

    DismissDialogListener(WifiPlugAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
