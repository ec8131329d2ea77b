/*
 * Receives the result of the Umeng update check started by MoreCheckUpdateClickListener. It closes
 * that listener's loading dialog and reports the outcome through the update dialog or a toast.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.util.PressTiming;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class MoreCheckUpdateListener implements UmengUpdateListener {

	/**
	 * Gives access to the More screen, whose application context is used for the toasts and the
	 * update dialog.
	 */
	final MoreCheckUpdateClickListener parent;
	final LoadingDialog progressDialog;

	MoreCheckUpdateListener(MoreCheckUpdateClickListener parent, LoadingDialog progressDialog) {
		this.parent = parent;
		this.progressDialog = progressDialog;
	}


	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		Logger.debug("MoreActivity", "onUpdateReturned.........#########......updateStatus = " + updateStatus + ",updateInfo = "
				);
		// Dismissed before the switch, so the loading dialog closes for every status, including
		// unknown ones.
		progressDialog.dismiss();


		// 0: update available, 1: already newest, 2 and 3: network problem
		switch (updateStatus) {
			case 0:
				// The update log is converted through PressTiming before the agent shows it.
				updateInfo.updateLog = PressTiming.convertText(updateInfo.updateLog);
				UmengUpdateAgent.showUpdateDialog(parent.activity.getApplicationContext(), updateInfo);
				break;
			case 1:
				Toast.makeText(parent.activity.getApplicationContext(), R.string.txt_app_update_already_newest, Toast.LENGTH_SHORT).show();
				break;
			case 2:
			case 3:
				Toast.makeText(parent.activity.getApplicationContext(), R.string.txt_app_update_need_check_net, Toast.LENGTH_SHORT).show();
				break;
			default:
				// Any status other than 0 to 3 gets the generic failure toast.
				Toast.makeText(parent.activity.getApplicationContext(), R.string.txt_app_update_failed, Toast.LENGTH_SHORT).show();
		}
	
	}

}
