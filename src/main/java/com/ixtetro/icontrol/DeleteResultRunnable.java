/*
 * Runs on the UI thread after the plug reports the result of syncing a timer list that had a task
 * removed. On success it posts the new list to EventBus and closes the screen; on failure it only
 * shows a toast.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.widget.Toast;

import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.ArrayList;

/**
 * 删除定时任务的结果
 */
final class DeleteResultRunnable implements Runnable {
    final TimerTaskSyncCallback callback;
    final int resultCode;

    DeleteResultRunnable(TimerTaskSyncCallback callback, int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if (resultCode == 0) {
            Toast.makeText(callback.task.activity.activity.getApplicationContext(), "删除成功", Toast.LENGTH_LONG).show();

            // Subscribers get a new ArrayList copied from the shared plug state. Later changes to
            // that shared list do not alter the posted one, though both hold the same schedule
            // objects.
            IxtetroWifiPlugTimerTaskActivity.TimerTaskResult result = new IxtetroWifiPlugTimerTaskActivity.TimerTaskResult();
            result.resultCode = 0;
            result.tasks = new ArrayList<PlugTimerSchedule>();
            result.tasks.addAll(WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans());
            EventBus.getDefault().post(result);
            // The screen is closed only on success, so after a failure the user stays on the
            // screen and can retry.
            callback.task.activity.activity.finish();
        } else {
            Toast.makeText(callback.task.activity.activity.getApplicationContext(), "删除失败", Toast.LENGTH_LONG).show();
        }
    }
}
