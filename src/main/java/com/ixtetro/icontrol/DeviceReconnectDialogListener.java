/*
 * Dialog button handler that closes the dialog and then asks the BlueStdDevice singleton, obtained
 * with the activity as context, to reconnect.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.dev.BlueStdDevice;

final class DeviceReconnectDialogListener implements DialogInterface.OnClickListener {

	final AutoMatchRemoteActivity activity;

	DeviceReconnectDialogListener(AutoMatchRemoteActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BlueStdDevice.getInstance(activity).reconnect();
	}
}
