/*
 * Handles, on the activity's handler thread, the plug's reply to a timer-list save. It closes the
 * progress dialog that the save listener opened, then either broadcasts the updated task list and
 * finishes the activity, or shows a failure toast.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.widget.Toast;

import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.ArrayList;

/**
 * 保存定时任务的结果
 */
final class SaveResultRunnable implements Runnable {
    final SaveSyncCallback callback;
    final int resultCode;

    SaveResultRunnable(SaveSyncCallback callback, int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        // The null check covers a progress dialog that was never created. The isShowing check
        // avoids dismissing a dialog that is already gone.
        if (callback.syncTask.saveListener.activity.progressDialog != null && callback.syncTask.saveListener.activity.progressDialog.isShowing()) {
            callback.syncTask.saveListener.activity.progressDialog.dismiss();
        }

        if (resultCode == 0) {
            // resultCode 0 is the only success value. Any other code falls to the failure branch.
            // That branch does not undo the change the save listener already made to the shared
            // task list.
            IxtetroWifiPlugTimerTaskActivity.TimerTaskResult result = new IxtetroWifiPlugTimerTaskActivity.TimerTaskResult();
            result.resultCode = 0;
            result.tasks = new ArrayList<PlugTimerSchedule>();
            // The list is a snapshot copied from the shared plug state. Listeners for
            // TimerTaskResult receive the full list of timers, not just the one saved.
            result.tasks.addAll(WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans());

            EventBus.getDefault().post(result);

            Toast.makeText(callback.syncTask.saveListener.activity, "操作成功!", Toast.LENGTH_SHORT).show();
            callback.syncTask.saveListener.activity.finish();
        } else {
            Toast.makeText(callback.syncTask.saveListener.activity, "操作失败!", Toast.LENGTH_SHORT).show();
        }
    }
}
