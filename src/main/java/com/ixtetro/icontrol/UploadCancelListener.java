/*
 * The cancel button of the upload confirmation: it closes the dialog and starts no upload.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class UploadCancelListener implements DialogInterface.OnClickListener {
    final RemoteMenuItemClickListener parent;

    UploadCancelListener(RemoteMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
