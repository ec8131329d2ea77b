/*
 * On click, shows the no-network toast when offline and otherwise calls the activity's
 * loadTimerTasks; it writes nothing itself.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.NetworkUtil;

final class TimerTaskSaveClickListener implements View.OnClickListener {

	TimerTaskSaveClickListener(IxtetroWifiPlugTimerTaskActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) 
	{
		if(!NetworkUtil.isNetworkAvailable())
		{
			Toast.makeText(activity, activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
		}
		else
		{
			activity.loadTimerTasks();
		}
	}

	private final IxtetroWifiPlugTimerTaskActivity activity;
}
