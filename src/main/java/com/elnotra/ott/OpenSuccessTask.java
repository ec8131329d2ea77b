package com.elnotra.ott;

import android.widget.Toast;

import com.assistant.icontrol.R;

/**
 * Confirms on the main thread that the app was opened on the box.
 */
final class OpenSuccessTask implements Runnable {
    final OpenBoxAppTask task;

    OpenSuccessTask(OpenBoxAppTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.listener.adapter.context, R.string.open_success, Toast.LENGTH_SHORT).show();
    }
}
