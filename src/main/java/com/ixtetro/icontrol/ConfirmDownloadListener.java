/*
 * Positive-button handler for the download prompt shown by RemoteItemClickListener3: it shows the
 * activity's loading dialog, then passes the chosen remote and the tip to
 * RemotesLibActivity.fetchRemote and closes the prompt.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.Remote;

final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
		final RemoteItemClickListener3 outer;
		final Remote remote;
		/**
		 * tip is whatever DataManager.checkExisting returned in RemoteItemClickListener3, and it
		 * may be null or empty.
		 */
		final String tip;
		
		ConfirmDownloadListener(RemoteItemClickListener3 outer,Remote remote,String tip) {
			this.outer = outer;
			this.remote = remote;
			this.tip = tip;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Logger.error("RemotesLibActivity", "弹出等待对话框....................");
			outer.activity.loadingDialog.show();

			RemotesLibActivity.fetchRemote(outer.activity, remote, tip);

			dialog.dismiss();
		}
	}
