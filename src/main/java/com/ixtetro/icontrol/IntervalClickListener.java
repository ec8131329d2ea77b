/*
 * Opens the key sending interval dialog when the row is clicked; IntervalTouchListener only
 * highlights the same row while it is pressed.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Opens the key sending interval dialog.
 */
final class IntervalClickListener extends BaseClickListener {
	final MoreSeniorSettingsActivity activity;

	IntervalClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		// The dialog method is static, so the activity is passed in explicitly.
		MoreSeniorSettingsActivity.showSendingIntervalDialog(activity);
	}
}
