package com.ixtetro.icontrol;

import com.e.a.d;

/**
 * 保存数据到硬件的回调
 */
final class SaveSyncCallback extends d {
    final SaveSyncRunnable syncTask;

    SaveSyncCallback(SaveSyncRunnable syncTask) {
        this.syncTask = syncTask;
    }

    @Override
    public final void a(int resultCode) {
        // Posts through the activity handler, where the dialog, toast and finish are handled.
        syncTask.saveListener.activity.handler.post(new SaveResultRunnable(this, resultCode));
    }
}
