/*
 * Receives the plug's save result and passes it to the activity's handler, where
 * SaveResultRunnable does the UI work.
 */
package com.ixtetro.icontrol;

import com.iot.api.PlugResultCallback;

/**
 * 保存数据到硬件的回调
 */
final class SaveSyncCallback extends PlugResultCallback {
    final SaveSyncRunnable syncTask;

    SaveSyncCallback(SaveSyncRunnable syncTask) {
        this.syncTask = syncTask;
    }

    @Override
    public final void onResult(int resultCode) {
        // The result can arrive on any thread, so it is posted to the handler instead of touching
        // views here.
        syncTask.saveListener.activity.handler.post(new SaveResultRunnable(this, resultCode));
    }
}
