package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Cancel button of the cloud remote delete dialog: closes it and keeps the remote.
 */
final class CancelDeleteRemoteListener implements DialogInterface.OnClickListener {
		final RemoteItemLongClickListener outer;

		CancelDeleteRemoteListener(RemoteItemLongClickListener outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
}
