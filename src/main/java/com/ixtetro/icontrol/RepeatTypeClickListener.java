/*
 * Records the repeat mode (once, every day or weekly) that the user tapped on the config activity,
 * then redraws the repeat views.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.ixtetro.plug.data.RepeatMode;

final class RepeatTypeClickListener implements View.OnClickListener {
	final IxtetroWifiPlugTimerTaskConfigActivity activity;

	RepeatTypeClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		switch (id) {
			// An unknown view id leaves repeatType unchanged. The save listener rejects a null
			// repeatType, so until one of these three views is tapped, saving is refused.
			case R.id.txt_once: {
				activity.repeatType = RepeatMode.Once;
			}
			break;
			case R.id.txt_everyday: {
				activity.repeatType = RepeatMode.Day;
			}
			break;
			case R.id.txt_week: {
				activity.repeatType = RepeatMode.Week;
			}
			break;
			default:
				break;
		}
		// Runs after every tap, even for an unknown id, so the views always match the current
		// repeatType.
		activity.refreshRepeatViews();
	}
}
