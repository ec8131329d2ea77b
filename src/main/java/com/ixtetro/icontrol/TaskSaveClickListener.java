/*
 * Saves the timer task when OK is tapped in the config fragment, then returns to the previous
 * screen.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class TaskSaveClickListener implements View.OnClickListener {

    final WifiPlugTaskConfigFragment fragment;

    TaskSaveClickListener(WifiPlugTaskConfigFragment frag) {
        super();
        this.fragment = frag;
    }

    @Override
    public final void onClick(View view) {
    	// The task is enabled when either time is set and disabled when both times are null.
    	if(fragment.activity.periodicTask.getOff_time() != null || 
				fragment.activity.periodicTask.getOn_time() != null){
			fragment.activity.periodicTask.setEnable(true);
		}else{
			fragment.activity.periodicTask.setEnable(false);
		}
		Logger.info(WifiPlugTimerTaskActivity.TAG, "WifiPlugTaskConfigFragment...##..存任务...mWifiPlug = " + fragment.activity.wifiPlug);
		WifiPlugOperatorImpl.getInstance(fragment.activity.getApplicationContext()).saveWifiPlug(fragment.activity.wifiPlug);
		
		// This save reports back through TaskSaveCallback, which posts the toast once the result
		// arrives.
		WifiPlugOperatorImpl.getInstance(fragment.activity.getApplicationContext()).saveWifiPlugWithCallback(fragment.activity.wifiPlug, new TaskSaveCallback(this));
		
		WifiPlugTimerTaskActivity activity = fragment.activity;
		Logger.debug(WifiPlugTimerTaskActivity.TAG, "onWifiPlugTaskConfigured......配置完成....");
		// The back stack is popped right away without waiting for the callback, so the toast may
		// appear after the config screen has gone.
		activity.getSupportFragmentManager().popBackStack();
    }
}
