package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class SignalValidNoListener implements DialogInterface.OnClickListener {

	final MatchMessageHandler parent;
	final String serialNumber;

	SignalValidNoListener(MatchMessageHandler parent, String serialNumber) {
		this.parent = parent;
		this.serialNumber = serialNumber;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The key is marked invalid before the next-remote cue plays, then the dialog closes.
		parent.activity.testKeyAdapter.markKeyInvalid(serialNumber);

		parent.activity.playGoNextAnimation();

		dialog.dismiss();
	}
}
