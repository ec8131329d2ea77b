package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Cancel button of the device list: closes it and keeps the device in use.
 */
final class DeviceSelectCancelListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	DeviceSelectCancelListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
