/*
 * Receives the plug's reply to a delete sync and hands it to DeleteResultRunnable on the
 * activity's UI thread.
 */
package com.ixtetro.icontrol;

import com.iot.api.PlugResultCallback;

/**
 * 删除result callback
 */
final class TimerTaskSyncCallback extends PlugResultCallback {
    final TimerTaskSyncRunnable task;

    TimerTaskSyncCallback(TimerTaskSyncRunnable task) {
        this.task = task;
    }

    @Override
    public final void onResult(int resultCode) {
        // The reply may arrive off the main thread, and DeleteResultRunnable shows toasts and
        // finishes the activity.
        task.activity.activity.runOnUiThread(new DeleteResultRunnable(this, resultCode));
    }
}
