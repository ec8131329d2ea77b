/*
 * Summary screen for a WiFi plug's timer task. It shows the power-on and power-off times and an
 * enable toggle, and a tap on the task row goes to WifiPlugTimerTaskItemClickListener to open the
 * config screen. The labels are filled in onResume, so they are redrawn each time the fragment
 * comes back to the foreground.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.WifiPlugPeriodicTask;
import com.ixtetro.wifi.plug.WifiPlug;

final class WifiPlugTimerTaskFragment extends Fragment {
	
	TextView powerOnTimeText;
	TextView powerOffTimeText;
	TextView periodText;
	ToggleButton enableToggle;
	
	/**
	 * Supplies the shared wifiPlug and timeFormat that onResume reads.
	 */
	final WifiPlugTimerTaskActivity activity;

	WifiPlugTimerTaskFragment(WifiPlugTimerTaskActivity activity) {
		super();
	    this.activity = activity;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.debug(WifiPlugTimerTaskActivity.TAG, "onAttach.................activity = " + activity);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug(WifiPlugTimerTaskActivity.TAG, "onCreateView................................container = "+container);

		final View view = inflater.inflate(R.layout.fragment_wifiplug_timer_task, container, false);
		powerOnTimeText = (TextView)view.findViewById(R.id.txtview_poweron_time);
		powerOffTimeText = (TextView)view.findViewById(R.id.txtview_poweroff_time);
		periodText = (TextView)view.findViewById(R.id.txtview_period);
		enableToggle = (ToggleButton)view.findViewById(R.id.togglebtn_timer_enable);
		
		View taskItemLayout = view.findViewById(R.id.rlayout_wifiplug_timer_task_item);
		taskItemLayout.setOnClickListener(new WifiPlugTimerTaskItemClickListener(this));
		
		return view;
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		
		WifiPlug wifiPlug = activity.wifiPlug;
		Logger.error(WifiPlugTimerTaskActivity.TAG, "refrashTask..####...刷新展示...mWifiPlug = ");
		// Only the first periodic task is shown; if the plug, its task or the task list is
		// missing, or the list is empty, the labels and toggle are left as they were.
		if(activity.wifiPlug != null && activity.wifiPlug.getTask() != null && activity.wifiPlug.getTask().getPeriodicTasks() != null 
				&& activity.wifiPlug.getTask().getPeriodicTasks().size() > 0){
			// Times come from the plug's stored task list, not from the activity's periodicTask
			// that the config screen edits.
			WifiPlugPeriodicTask task = activity.wifiPlug.getTask().getPeriodicTasks().get(0);
			if(task != null){
				powerOnTimeText.setText(task.getOn_time() == null ? "--:--" : activity.timeFormat.format(task.getOn_time()));
				powerOffTimeText.setText(task.getOff_time() == null ? "--:--" : activity.timeFormat.format(task.getOff_time()));
			}else{
				// A null first entry resets both labels to "--:--" but does not change the toggle.
				powerOnTimeText.setText("--:--");
				powerOffTimeText.setText("--:--");
			}
			
			// The toggle mirrors the task's enable flag, which TaskSaveClickListener sets
			// according to whether any time is present.
			if(enableToggle != null && task != null)
				enableToggle.setChecked(task.isEnable());
		}
	}
}
