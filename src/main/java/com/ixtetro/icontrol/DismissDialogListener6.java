/*
 * Dismisses the dialog it is attached to and does nothing else.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DismissDialogListener6 implements DialogInterface.OnClickListener {
	final IxtetroWifiPlugTimerTaskConfigActivity activity;

	DismissDialogListener6(IxtetroWifiPlugTimerTaskConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
