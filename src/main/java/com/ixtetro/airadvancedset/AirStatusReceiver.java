/*
 * Maps three broadcast actions to screen updates; any other action is ignored.
 */
package com.ixtetro.airadvancedset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elnotra.util.UserManager;

/**
 * Shows AlarmReceiver's progress on the screen: the remaining count, the end of the run and the
 * item just sent.
 */
final class AirStatusReceiver extends BroadcastReceiver {
	private final AIRAdvanceSetActivity activity;

	AirStatusReceiver(AIRAdvanceSetActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("AIR.ADVANCE.COUNT_ALARM".equals(action)) {
			// The count is read again from UserManager rather than from the intent.
			activity.countView.setText(AdvanceTimeFormatter.formatCount(UserManager.getRemainingCount(activity.sceneId)));
		} else if ("AIR.ADVANCE.STOP_ALARM".equals(action)) {
			// A finished run unlocks the add controls the same way a manual stop does.
			activity.stopScheduling();
			activity.spinnerLayout.setVisibility(View.VISIBLE);
			activity.addButton.setVisibility(View.VISIBLE);
		} else if ("UPDATE_ITEM_BG_ALARM".equals(action)) {
			activity.adapter.notifyDataSetChanged();
			// Redraws the rows and the state panel for the item just sent.
			activity.showState();
		}
	}
}
