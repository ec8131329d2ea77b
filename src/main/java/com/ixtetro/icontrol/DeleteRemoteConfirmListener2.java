/*
 * Positive-button handler for the cloud-remote delete prompt from RemoteItemLongClickListener: it
 * passes the long-pressed remote to the activity's deleteCloudRemote, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.Remote;

final class DeleteRemoteConfirmListener2 implements DialogInterface.OnClickListener {
		final RemoteItemLongClickListener outer;
		final Remote remote; 
		
		DeleteRemoteConfirmListener2(RemoteItemLongClickListener outer,Remote remote) {
			this.outer = outer;
			this.remote = remote;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			outer.activity.deleteCloudRemote(remote);

			dialog.dismiss();
		}
}
