/*
 * Dialog button handler that only dismisses the dialog; the stored activity reference is never
 * read here.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final AutoMatchRemoteActivity activity;

	DismissDialogListener(AutoMatchRemoteActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
