/*
 * Forwards a click on its view to the timer task config activity's goBack and keeps no state of
 * its own.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class ConfigBackClickListener implements View.OnClickListener 
{
	ConfigBackClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.goBack();
	}
	
	private final IxtetroWifiPlugTimerTaskConfigActivity activity;
}
