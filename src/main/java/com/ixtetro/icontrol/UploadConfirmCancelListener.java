/*
 * Cancel button of the upload-confirm dialog; it only dismisses the dialog, so the local settings
 * are not sent.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class UploadConfirmCancelListener implements DialogInterface.OnClickListener {
    final SyncButtonClickListener owner;
    
    UploadConfirmCancelListener(final SyncButtonClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
