/*
 * Handles a tap on the timer-task row. It logs the plug's first periodic task when one exists,
 * makes sure the activity has a WifiPlugTaskConfigFragment in timerDialog, and schedules a refresh
 * of that fragment's labels.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.WifiPlugPeriodicTask;
import com.ixtetro.wifi.plug.WifiPlug;

final class WifiPlugTimerTaskItemClickListener implements View.OnClickListener {

	final WifiPlugTimerTaskFragment fragment;
	
	WifiPlugTimerTaskItemClickListener(WifiPlugTimerTaskFragment taskAdapter){
		super();
		this.fragment = taskAdapter;
	}

	@Override
	public final void onClick(View v) {
		// Checked step by step so that a missing plug, task or list, or an empty list, skips the
		// log instead of failing.
		if(fragment.activity.wifiPlug != null && fragment.activity.wifiPlug.getTask() != null && fragment.activity.wifiPlug.getTask().getPeriodicTasks() != null 
				&& fragment.activity.wifiPlug.getTask().getPeriodicTasks().size() > 0){
			WifiPlugPeriodicTask task = fragment.activity.wifiPlug.getTask().getPeriodicTasks().get(0);
			Logger.info(WifiPlugTimerTaskActivity.TAG, "IxtetroWifiPlugTaskActivity.取第一个定时任务，展示..##.....mWifiPlug = " + fragment.activity.wifiPlug + " ,task = " + task);
		}
		
		WifiPlugTimerTaskActivity activity = fragment.activity;
		WifiPlug wifiPlug = fragment.activity.wifiPlug;
		// The config fragment is created once and kept on the activity, so later taps reuse the
		// same instance.
		if (activity.timerDialog == null) {
			activity.timerDialog = new WifiPlugTaskConfigFragment(activity);
		}
		// Posted with zero delay instead of run directly, so the refresh happens after this click
		// returns, on the handler's next turn.
		activity.handler.postDelayed(new WifiPlugTaskConfigRefreshRunnable(activity), 0L);
	}
}
