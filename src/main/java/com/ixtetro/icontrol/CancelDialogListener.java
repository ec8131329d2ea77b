/*
 * Negative button handler for the DIY save dialog; its click does no work of its own.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	CancelDialogListener(DiySaveClickListener listener) {
		this.listener = listener;
	}

	final DiySaveClickListener listener;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
