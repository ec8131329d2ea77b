/*
 * Shows the long open-failure toast on the UI thread, using the adapter context reached through
 * the chain of tasks.
 */
package com.elnotra.ott;

import android.widget.Toast;

import com.assistant.icontrol.R;

final class OpenFailToastTask implements Runnable {
    final OpenBoxAppTask task;

    OpenFailToastTask(OpenBoxAppTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.listener.adapter
                .context, R.string.open_fail, Toast.LENGTH_LONG).show();
    }

}
