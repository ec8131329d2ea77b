/*
 * Hands the rename result code to the adapter's handler as a PlugRenameResultTask, which updates
 * the row there.
 */
package com.elnotra.view;

import com.iot.api.PlugResultCallback;

final class PlugRenameCallback extends PlugResultCallback {
    final PlugRenameTask task;

    PlugRenameCallback(PlugRenameTask plugRenameTask) {
        this.task = plugRenameTask;
    }

    @Override
    public final void onResult(int i) {
        this.task.owner.owner.handler.post(new PlugRenameResultTask(this, i));
    }
}
