/*
 * Handles toggling of the count check box: it stops a running schedule, clears the count, or opens
 * the count dialog.
 */
package com.ixtetro.airadvancedset;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elnotra.util.UserManager;

final class AirCountCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	private final AIRAdvanceSetActivity activity;

	AirCountCheckListener(AIRAdvanceSetActivity airAdvancedSetting) {
		activity = airAdvancedSetting;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Consumes the flag set while onStart checks the box in code, so that change does nothing
		// here.
		if (!this.activity.listenerEnabled){
			activity.listenerEnabled = true;
			return;
		}
		UserManager.getInstance();
		// While running, any toggle stops the schedule. The count is set to 0 first, so
		// stopScheduling resets the remaining count to 0 too.
		if (UserManager.isRunning(activity.sceneId)){
			UserManager.getInstance();
			UserManager.setCount(activity.sceneId, 0);
			TextView countView = activity.countView;
			AdvanceTimeFormatter.getInstance();
	        countView.setText(AdvanceTimeFormatter.formatCount(0));
	        activity.stopScheduling();
	        activity.spinnerLayout.setVisibility(View.VISIBLE);
			activity.addButton.setVisibility(View.VISIBLE);
			return;
		}
		// Unchecking while idle clears the stored count and shows zero.
		if (isChecked == false){
			TextView countView = activity.countView;
			AdvanceTimeFormatter.getInstance();
	        countView.setText(AdvanceTimeFormatter.formatCount(0));
	        UserManager.getInstance();
	        UserManager.setCount(activity.sceneId, 0);
			return;
		}
		// Checking while idle opens a non-cancelable CountSetDialog to enter the count.
		CountSetDialog dialog = new CountSetDialog(this.activity, this.activity);
		dialog.setCancelable(false);
		dialog.show();
	}
}
