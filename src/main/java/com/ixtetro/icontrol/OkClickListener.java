/*
 * OK handler for the unchanged-machine save dialog. It disables the builder's positive button
 * against a second tap, calls finishDiy with both flags false, and then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;

final class OkClickListener implements DialogInterface.OnClickListener {
	OkClickListener(DiySaveClickListener listener, DialogBuilder dlg) {
		this.listener = listener;
		this.dialog = dlg;
	}

	final DiySaveClickListener listener;
	final DialogBuilder dialog;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.disablePositiveButton();
		listener.activity.finishDiy(false, false);
		dialog.dismiss();
	}
}
