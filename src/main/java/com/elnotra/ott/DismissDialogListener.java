/*
 * Dialog button handler that only dismisses the dialog whose button was pressed, whatever button
 * index arrives.
 */
package com.elnotra.ott;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final WifiRemoteControlFragment fragment;

    DismissDialogListener(WifiRemoteControlFragment wifiRemoteControlFragment) {
        fragment = wifiRemoteControlFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
