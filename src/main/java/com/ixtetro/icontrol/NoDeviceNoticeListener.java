package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * The "I know" button of the no-device notice: closes the notice.
 */
final class NoDeviceNoticeListener implements DialogInterface.OnClickListener {
	final BaseRemoteActivity activity;

	NoDeviceNoticeListener(BaseRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
