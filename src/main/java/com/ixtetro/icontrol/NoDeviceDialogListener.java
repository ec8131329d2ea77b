/*
 * Positive-button handler for the no-device notice dialog; it only dismisses, and the parent
 * reference is never read.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class NoDeviceDialogListener implements DialogInterface.OnClickListener {

	final NoDeviceNoticeClickListener parent;

	NoDeviceDialogListener(NoDeviceNoticeClickListener p) {
		this.parent = p;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
