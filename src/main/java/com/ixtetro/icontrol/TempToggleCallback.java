/*
 * Receives the plug's reply to a constant-temperature command and posts the code to the activity's
 * handler as a TempToggleResultRunnable, which updates the button.
 */
package com.ixtetro.icontrol;

import com.iot.api.PlugResultCallback;

final class TempToggleCallback extends PlugResultCallback {
    final TempToggleRunnable task;

    TempToggleCallback(TempToggleRunnable task) {
        this.task = task;
    }

    @Override
    public void onResult(int result) {

        task.activity.handler.post(new TempToggleResultRunnable(this,result));
    }
}
