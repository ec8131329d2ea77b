/*
 * Yes handler for the signal-valid prompt: it marks the key named by serialNumber valid in
 * testKeyAdapter, enables the match-done button, then closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class SignalValidYesListener implements DialogInterface.OnClickListener {

	final MatchMessageHandler parent;
	final String serialNumber;

	SignalValidYesListener(MatchMessageHandler parent, String serialNumber) {
		this.parent = parent;
		this.serialNumber = serialNumber;
	}

	public final void onClick(DialogInterface dialog, int which) {
		parent.activity.testKeyAdapter.markKeyValid(serialNumber);
		parent.activity.btnMatchDone.setEnabled(true);

		dialog.dismiss();
	}
}
