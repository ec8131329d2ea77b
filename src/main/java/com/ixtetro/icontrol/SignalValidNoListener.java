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
		// The key is marked invalid before access$4100 runs, then the dialog closes.
		parent.activity.testKeyAdapter.markKeyInvalid(serialNumber);

		AutoMatchRemoteActivity.access$4100(parent.activity);

		dialog.dismiss();
	}
}
