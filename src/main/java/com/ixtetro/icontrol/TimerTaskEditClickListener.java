/*
 * Opens the timer task config screen the same way TimerTaskConfigOpenListener does, passing the
 * activity's label as the devicetoken extra.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class TimerTaskEditClickListener implements View.OnClickListener {

	TimerTaskEditClickListener(IxtetroWifiPlugTimerTaskActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) 
	{
		final Intent intent = new Intent(activity, IxtetroWifiPlugTimerTaskConfigActivity.class);
		intent.putExtra("devicetoken", activity.label);
		activity.startActivity(intent);
	}

	private final IxtetroWifiPlugTimerTaskActivity activity;
}
