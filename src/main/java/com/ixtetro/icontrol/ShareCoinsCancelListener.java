/*
 * Cancel handler of the coin sharing dialog. It only dismisses the dialog and never uses the
 * activity it keeps.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Closes the share coins dialog without sharing.
 */
final class ShareCoinsCancelListener implements DialogInterface.OnClickListener {
	final ActivityUser activity;

	ShareCoinsCancelListener(ActivityUser activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
