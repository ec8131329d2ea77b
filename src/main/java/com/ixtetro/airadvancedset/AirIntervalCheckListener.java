/*
 * Handles the interval box: it stops an active run, clears the interval when unchecked, or asks
 * for one when checked.
 */
package com.ixtetro.airadvancedset;

import android.view.View;
import android.widget.CompoundButton;

import com.elnotra.util.UserManager;

/**
 * Toggles the interval; while a run is active, any toggle stops it instead.
 */
final class AirIntervalCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final AIRAdvanceSetActivity activity;

	AirIntervalCheckListener(AIRAdvanceSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// When listenerEnabled is false, this one change is ignored and the flag is set back to
		// true, so the next change is handled.
		if (!activity.listenerEnabled) {
			activity.listenerEnabled = true;
			return;
		}
		// During a run, either direction stops it and resets the interval to 00:00.
		if (UserManager.isRunning(activity.sceneId)) {
			UserManager.setInterval(activity.sceneId, 0L);
			activity.intervalHourView.setText(AdvanceTimeFormatter.getInstance().formatTime(0));
			activity.intervalMinuteView.setText(AdvanceTimeFormatter.getInstance().formatTime(0));
			activity.stopScheduling();
			activity.spinnerLayout.setVisibility(View.VISIBLE);
			activity.addButton.setVisibility(View.VISIBLE);
			return;
		}
		if (!isChecked) {
			activity.intervalHourView.setText(AdvanceTimeFormatter.getInstance().formatTime(0));
			activity.intervalMinuteView.setText(AdvanceTimeFormatter.getInstance().formatTime(0));
			UserManager.setInterval(activity.sceneId, 0L);
			return;
		}
		AdvanceTimeDialog dialog = new AdvanceTimeDialog(activity, activity);
		// Not cancelable, so the dialog closes only through its own buttons, which decide the
		// box's state.
		dialog.setCancelable(false);
		dialog.show();
	}
}
