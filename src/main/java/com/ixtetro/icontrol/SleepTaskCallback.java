/*
 * Maps the plug's reply to the sleep task upload onto a message for the sleep config activity's
 * handler: code 0 becomes what 1, any other code becomes what 2, and no obj is attached.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.iot.api.PlugResultCallback;

final class SleepTaskCallback extends PlugResultCallback {
    final SleepTaskRunnable parentTask;

    SleepTaskCallback(SleepTaskRunnable sleepTaskRunnable) {
        parentTask = sleepTaskRunnable;
    }

    @Override
    public final void onResult(int errCode) {
        Message msg = new Message();
        if (errCode == 0) {
            msg.what = 1;
        } else {
            msg.what = 2;
        }
        // parentTask.parentTask is the SleepConfigSubmitListener that started the upload.
        parentTask.parentTask.activity.handler.sendMessage(msg);
    }
}
