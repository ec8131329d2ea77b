/*
 * Guards deletion of a timer task from the config screen and, when every check passes, runs a
 * TimerTaskSyncRunnable on a new thread.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class TimerTaskDeleteClickListener implements View.OnClickListener {

	TimerTaskDeleteClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) 
	{
		// Checks run in order: no network, then a new task with a negative taskId, then the
		// last-task rule; only the first one that fails shows its toast.
		if(!NetworkUtil.isNetworkAvailable())
		{
			Toast.makeText(activity, activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
		}
		else if(activity.taskId < 0)
		{
			Toast.makeText(activity.getApplicationContext(), "新建定时任务不能删除！", Toast.LENGTH_LONG).show();
		}
		else if(WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans() == null
					|| (activity.taskList != null && WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans().size() == activity.taskList.size()))
		{
			// Refused when the stored task list is null or has as many entries as
			// activity.taskList.
			Toast.makeText(activity.getApplicationContext(), "最后一个定时任务不能删除！", Toast.LENGTH_LONG).show();
		}
		else
		{
			// The runnable gets this listener and reaches the activity through its package-visible
			// field.
			new Thread(new TimerTaskSyncRunnable(this)).start();
		}
	}

	final IxtetroWifiPlugTimerTaskConfigActivity activity;
}
