/*
 * Receives the plug's sleep-state result and posts the code to the activity's handler as a
 * SleepTaskResultRunnable, which does the UI work.
 */
package com.ixtetro.icontrol;

import com.iot.api.PlugResultCallback;

final class SleepTaskCallback2 extends PlugResultCallback {
    final SleepTaskRunnable2 task;

    SleepTaskCallback2(final SleepTaskRunnable2 task) {
        this.task = task;
    }

    @Override
    public void onResult(int result) {

        task.parent.activity.handler.post(new SleepTaskResultRunnable(this,result));
    }
}
