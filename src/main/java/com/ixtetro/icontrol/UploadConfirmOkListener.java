/*
 * OK button of the upload-confirm dialog: dismisses it first and then calls uploadLocalSettings on
 * the activity.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class UploadConfirmOkListener implements DialogInterface.OnClickListener {
    final SyncButtonClickListener owner;
    
    UploadConfirmOkListener(final SyncButtonClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        owner.activity.uploadLocalSettings();
    }
}
