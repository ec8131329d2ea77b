package com.ixtetro.icontrol;

import com.e.a.d;

/**
 * 删除result callback
 */
final class TimerTaskSyncCallback extends d {
    final TimerTaskSyncRunnable task;

    TimerTaskSyncCallback(TimerTaskSyncRunnable task) {
        this.task = task;
    }

    @Override
    public final void a(int resultCode) {
        // Posts to the UI thread because the result shows a toast and may finish the activity.
        task.activity.activity.runOnUiThread(new DeleteResultRunnable(this, resultCode));
    }
}
