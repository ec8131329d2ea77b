/*
 * Steps the auto match back by one candidate: the click checks the device, creates the shared step
 * handler on first use, and runs one backward step on a new thread.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.dev.DeviceManager;

/**
 * Left button: one step back to the previous candidate remote, off the UI thread.
 */
final class MatchLeftClickListener extends BaseClickListener {
	final AutoMatchRemoteActivity activity;

	MatchLeftClickListener(AutoMatchRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewClick(View v) {
		if (!DeviceManager.getInstance().isDevConnected()) {
			Toast.makeText(activity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.finishListener == null) {
			activity.finishListener = new AutoMatchControllerHandler(activity);
		}
		// While the handler is not idle the click does nothing, so steps are not started on top of
		// each other.
		if (!activity.finishListener.idle) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				activity.finishListener.matchOnce(MatchDirection.BACKWARD);
			}
		}).start();
	}
}
