/*
 * The cancel button of the rename dialog: it closes the dialog and leaves the remote's name as it
 * was.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class RenameCancelListener implements DialogInterface.OnClickListener {
    final NormalIrRemoteFragment fragment;

    RenameCancelListener(NormalIrRemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
