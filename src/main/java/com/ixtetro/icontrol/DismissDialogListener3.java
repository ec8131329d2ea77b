/*
 * Positive-button handler for the no-device notice dialog built by NoDeviceNoticeClickListener3;
 * clicking only dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DismissDialogListener3 implements DialogInterface.OnClickListener {
    final NoDeviceNoticeClickListener3 parentListener;

    DismissDialogListener3(NoDeviceNoticeClickListener3 noticeListener) {
        parentListener = noticeListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
