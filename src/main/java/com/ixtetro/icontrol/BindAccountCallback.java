/*
 * Hands the account auth result to the share activity's handler by posting a
 * BindAccountResultRunnable, so the screen work leaves the callback's thread.
 */
package com.ixtetro.icontrol;

import com.ixtetro.plug.client.AuthCallback;

final class BindAccountCallback implements AuthCallback {
    final BindAccountRunnable parentTask;

    BindAccountCallback(BindAccountRunnable bindAccountRunnable) {
        parentTask = bindAccountRunnable;
    }

    @Override
    public final void onResult(int errcode) {
        // The chain goes from BindAccountRunnable through UnregisterResultRunnable,
        // UnregisterResultCallback, UnregisterRunnable and UnregisterConfirmListener to the
        // activity.
        parentTask.parentTask.parentTask.parentTask.parentTask.activity.handler.post(new BindAccountResultRunnable(this, errcode));
    }
}
