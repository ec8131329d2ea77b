/*
 * Submit button for the sleep config screen. It checks the network and the task list, then sends
 * the list to the plug through SleepTaskRunnable on a new thread.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.ixtetro.icontrol.util.NetworkUtil;

final class SleepConfigSubmitListener implements View.OnClickListener {
    final WifiPlugSleepConfigActivity activity;

    SleepConfigSubmitListener(WifiPlugSleepConfigActivity wifiPlugSleepConfigActivity) {
        activity = wifiPlugSleepConfigActivity;
    }

    @Override
    public final void onClick(View v) {
        // The no-network check comes first, so that toast appears even when the list is empty. A
        // null or empty list only shows the add-a-task prompt and starts nothing.
        if (!NetworkUtil.isNetworkAvailable()) {
            Toast.makeText(activity, activity.getResources().getString(com.assistant.icontrol.R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT)
                    .show();
        } else if (activity.sleepTasks != null && activity.sleepTasks.size() != 0) {
            // The loading layout is shown before the thread starts, and SleepConfigHandler hides
            // it on every message it handles.
            activity.loadingLayout.setVisibility(View.VISIBLE);
            new Thread(new SleepTaskRunnable(this)).start();
        } else {
            Toast.makeText(activity, activity.getResources().getString(com.assistant.icontrol.R.string.ixtetro_wifiplug_sleep_add), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
