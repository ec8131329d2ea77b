/*
 * Refreshes the power-on and power-off labels of the activity's taskAdapter fragment from the
 * activity's periodicTask, writing "--:--" for a null time or when there is no task. Unlike the
 * config refresh, it does not touch the OK button or the enable toggle.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.WifiPlug;

final class WifiPlugTaskRefreshRunnable implements Runnable{

    final WifiPlugTimerTaskActivity activity;

    WifiPlugTaskRefreshRunnable(WifiPlugTimerTaskActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
    	WifiPlugTimerTaskFragment taskFragment = activity.taskAdapter;
    	WifiPlug wifiPlug = taskFragment.activity.wifiPlug;
    	Logger.error(WifiPlugTimerTaskActivity.TAG, "refrashTask..####...刷新展示...mWifiPlug = ");
    	// Times are formatted with the activity's shared timeFormat, the same one the config
    	// screen uses, so both screens show times the same way.
    	if (taskFragment.activity.periodicTask != null) {
    		taskFragment.powerOnTimeText.setText(taskFragment.activity.periodicTask.getOn_time() == null ? "--:--" : taskFragment.activity.timeFormat.format(taskFragment.activity.periodicTask.getOn_time()));
    		taskFragment.powerOffTimeText.setText(taskFragment.activity.periodicTask.getOff_time() == null ? "--:--" : taskFragment.activity.timeFormat.format(taskFragment.activity.periodicTask.getOff_time()));
    	} else {
    		taskFragment.powerOnTimeText.setText("--:--");
    		taskFragment.powerOffTimeText.setText("--:--");
    	}
    }
}
