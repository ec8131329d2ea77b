/*
 * Dialog button listener that closes its dialog on click and changes no activity state.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final ExactMatchRemoteActivity activity;

    DismissDialogClickListener(ExactMatchRemoteActivity exactmatchremoteactivity) {
        this.activity = exactmatchremoteactivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
