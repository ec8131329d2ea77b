/*
 * Handles the OK button of the text dialog. onClick reads the text on the UI thread. A new thread
 * then runs this same object to send the text to the box, and asks the activity's handler for
 * message 2 a second later. Empty text or no box skips both steps.
 */
package com.elnotra.ott;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elnotra.app.IControlApplication;

/**
 * OK of the screenshot's text dialog: types the text on the box, off the UI thread.
 */
final class InputTextConfirmListener implements DialogInterface.OnClickListener, Runnable {

	final SnapShotActivity activity;
	final EditText input;
	private String text;

	InputTextConfirmListener(SnapShotActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		text = input.getText().toString();
		if (IControlApplication.getOttClient() == null || text.length() == 0) {
			return;
		}
		new Thread(this).start();
	}

	@Override
	public final void run() {
		OttClient client = IControlApplication.getOttClient();
		if (client != null) {
			client.inputText(text);
		}
		// Sent even if the box vanished before the thread ran.
		activity.handler.sendEmptyMessageDelayed(2, 1000);
	}
}
