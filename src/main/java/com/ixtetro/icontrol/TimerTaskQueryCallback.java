/*
 * Answers the timer task query started by TimerTaskQueryRunnable. It prefers the reply's tasks
 * and, when the query fails, falls back to the result WifiPlugOperatorImpl holds for the plug's
 * token.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import com.iot.api.TimerTasksCallback;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.List;

/**
 * Turns the query reply into a TimerTaskResult posted through EventBus.getDefault().post(...).
 */
final class TimerTaskQueryCallback extends TimerTasksCallback
{
	TimerTaskQueryCallback(TimerTaskQueryRunnable task) {
		this.task = task;
	}

	@Override
	public final void onResult(int errcode, List<PlugTimerSchedule> tasks) 
	{
		IxtetroWifiPlugTimerTaskActivity.TimerTaskResult result = new IxtetroWifiPlugTimerTaskActivity.TimerTaskResult();
		// Error code 0 keeps the reply's code and list; any other code first tries the stored
		// result for this plug.
		if(errcode == 0)
		{
			result.resultCode = errcode;
			result.tasks = tasks;
		}
		else
		{
			// fall back to the locally stored timer tasks
			result = WifiPlugOperatorImpl.getInstance(task.activity).getTimerTask(task.activity.wifiPlug.getToken());
			// With nothing stored, the failing code and whatever list came back are still posted,
			// so subscribers always get a result.
			if(result == null)
			{
				result = new IxtetroWifiPlugTimerTaskActivity.TimerTaskResult();
				result.resultCode = errcode;
				result.tasks = tasks;
			}
		}

		EventBus.getDefault().post(result);
	}

	private final TimerTaskQueryRunnable task;
}
