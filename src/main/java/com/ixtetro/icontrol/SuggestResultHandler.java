/*
 * Handles the reply to a suggestion upload on the main thread. It drops the reply if the screen is
 * already destroyed and closes the submit dialog if it is still showing. Then it toasts the
 * outcome for the code, and only on 10000 does it finish the screen.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.assistant.icontrol.R;

/**
 * Result of sending a suggestion (msg.what is the code): 10000 sent and the screen closes, 12000
 * no network, any other code failed.
 */
final class SuggestResultHandler extends Handler {
	final TiQiaCloudSuggestActivity activity;

	SuggestResultHandler(TiQiaCloudSuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A reply that arrives after the screen is destroyed is ignored, so no dialog or finish
		// call reaches a dead activity.
		if (activity.isDestroyed()) {
			return;
		}
		// The dialog is closed for every code, so a failed or offline upload leaves the screen
		// open without the dialog.
		if (activity.submitDialog != null && activity.submitDialog.isShowing()) {
			activity.submitDialog.dismiss();
		}
		if (msg.what == 10000) {
			Toast.makeText(activity.getApplicationContext(), R.string.UploadDiyActivity_notice_upload_reult_ok, Toast.LENGTH_SHORT).show();
			activity.finish();
		} else if (msg.what == 12000) {
			Toast.makeText(activity.getApplicationContext(), R.string.webservice_base_msg_no_net, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.UploadDiyActivity_notice_upload_failure, Toast.LENGTH_SHORT).show();
		}
	}
}
