/*
 * Opens the config activity's time picker, passing true; SwitchOffClickListener passes false
 * instead.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class SwitchOnClickListener implements View.OnClickListener {
	final IxtetroWifiPlugTimerTaskConfigActivity activity;

	SwitchOnClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showTimePicker(true);
	}
}
