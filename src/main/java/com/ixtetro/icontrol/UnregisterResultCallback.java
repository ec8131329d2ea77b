/*
 * Receives the result of deleting the main account and posts it, wrapped in
 * UnregisterResultRunnable, to the share activity's handler, which it reaches through
 * UnregisterRunnable and UnregisterConfirmListener.
 */
package com.ixtetro.icontrol;

import com.iot.api.PlugResultCallback;

final class UnregisterResultCallback extends PlugResultCallback {
    final UnregisterRunnable parentTask;

    UnregisterResultCallback(UnregisterRunnable unregisterRunnable) {
        parentTask = unregisterRunnable;
    }

    @Override
    public final void onResult(int errcode) {
        parentTask.parentTask.activity.handler.post(new UnregisterResultRunnable(this, errcode));
    }
}
