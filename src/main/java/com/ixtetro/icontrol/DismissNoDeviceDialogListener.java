/*
 * Positive-button listener for the notice built by NoDeviceNoticeClickListener2; a click only
 * dismisses that dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DismissNoDeviceDialogListener implements DialogInterface.OnClickListener {

    final NoDeviceNoticeClickListener2 owner;

    DismissNoDeviceDialogListener(NoDeviceNoticeClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
