/*
 * Forwards a click to the timer task activity's addTimerTask and does no checks of its own.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class TimerTaskAddClickListener implements View.OnClickListener {

	TimerTaskAddClickListener(IxtetroWifiPlugTimerTaskActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.addTimerTask();
	}
	private final IxtetroWifiPlugTimerTaskActivity activity;
}
