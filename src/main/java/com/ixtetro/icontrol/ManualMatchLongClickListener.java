/*
 * Long-press entry point for matching. With no connected device it only shows a toast. Otherwise
 * it starts a backward match through the activity's shared AutoMatchControllerHandler, unless one
 * is already running.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.dev.DeviceManager;
import com.ixtetro.icontrol.util.Logger;

final class ManualMatchLongClickListener implements OnLongClickListener {

	final AutoMatchRemoteActivity activity;

	ManualMatchLongClickListener(AutoMatchRemoteActivity activity) {
		this.activity = activity;
	}

	public final boolean onLongClick(View v) {
		if (!DeviceManager.getInstance().isDevConnected()) {
			Toast.makeText(activity.getApplicationContext(),
					R.string.DiyStepTwoActivity_notice_device_not_connected,
					Toast.LENGTH_SHORT).show();
		} else {
			// The handler is created on first use and kept in activity.finishListener, so later
			// long presses and MatchMessageHandler work with the same instance.
			if (activity.finishListener == null) {
				activity.finishListener = new AutoMatchControllerHandler(activity);
			}
			// The stopped flag stops a second match from starting while one runs; in that case the
			// press only logs an error.
			if (activity.finishListener.stopped) {
				Logger.verbose(
						"AutoMatchControllerHandler",
						"onLongClick"
								+ "#########################开始匹配   <=====");
				activity.finishListener.start(MatchDirection.BACKWARD);
			} else {
				Logger.error(
						"AutoMatchControllerHandler",
						"onLongClick"
								+ "#########################已经在匹配状态，不重复多线程匹配 <=====");
			}
		}
		// Returning false leaves the long press unconsumed, so an ordinary click may also be
		// delivered.
		return false;
	}
}
