/*
 * Opens the config activity's time picker, passing false; SwitchOnClickListener passes true
 * instead.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class SwitchOffClickListener implements View.OnClickListener {
	final IxtetroWifiPlugTimerTaskConfigActivity activity;

	SwitchOffClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showTimePicker(false);
	}
}
