/*
 * Toggles the replay. A tap during a run stops it; otherwise, with a non-empty list and a positive
 * count and interval, it saves the list, resets the progress and starts the scheduler.
 */
package com.ixtetro.airadvancedset;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.util.UserManager;

/**
 * Starts the replay of the list with the set count and interval, or stops a running one.
 */
final class StartClickListener implements View.OnClickListener {
	private final AIRAdvanceSetActivity activity;

	StartClickListener(AIRAdvanceSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String id = activity.sceneId;
		if (UserManager.isRunning(id)) {
			activity.stopScheduling();
			activity.spinnerLayout.setVisibility(View.VISIBLE);
			activity.addButton.setVisibility(View.VISIBLE);
			return;
		}
		if (activity.sendList.isEmpty()) {
			Toast.makeText(activity, R.string.air_advance_no_item, Toast.LENGTH_SHORT).show();
			return;
		}
		// Both values must be above zero, so a stored count of 0 blocks the start.
		if (UserManager.getCount(id) <= 0 || UserManager.getInterval(id) <= 0) {
			Toast.makeText(activity, R.string.air_advance_no_count_interval, Toast.LENGTH_SHORT).show();
			return;
		}
		// State is written before scheduling begins, starting at index 0 with the full count left.
		UserManager.setSendList(id, activity.sendList);
		UserManager.setRemainingCount(id, UserManager.getCount(id));
		UserManager.setSendIndex(id, 0);
		UserManager.setRunning(id, true);
		activity.spinnerLayout.setVisibility(View.GONE);
		activity.addButton.setVisibility(View.GONE);
		// The start button switches to the stop icon that matches the remote's style.
		activity.startButton.setBackgroundResource(activity.blackStyle ? R.drawable.shutter_stop_black : R.drawable.shutter_stop_white);
		activity.showStateLayout.setVisibility(View.VISIBLE);
		activity.startScheduling(UserManager.getInterval(id));
	}
}
