/*
 * Opens the timer task config screen for the current plug, passing the activity's label as the
 * devicetoken extra of the intent.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class TimerTaskConfigOpenListener implements View.OnClickListener {

	TimerTaskConfigOpenListener(IxtetroWifiPlugTimerTaskActivity activity) {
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
