/*
 * Acts on the delete-main-account result on the share activity's handler.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

final class UnregisterResultRunnable implements Runnable {
    final int code;
    final UnregisterResultCallback parentTask;

    UnregisterResultRunnable(UnregisterResultCallback unregisterResultCallback, int i) {
        parentTask = unregisterResultCallback;
        code = i;
    }

    @Override
    public final void run() {
        // Only code 0 counts as success here. Success leaves the loading dialog up and starts the
        // rebind step, BindAccountRunnable, on a new thread, as the other network steps in this
        // flow run.
        if (code == 0) {
            new Thread(new BindAccountRunnable(this)).start();
        } else {
            // On failure the flow stops here: the loading dialog closes and the same error text as
            // a failed rebind is shown.
            if (parentTask.parentTask.parentTask.activity.loadingDialog != null
                    && parentTask.parentTask.parentTask.activity.loadingDialog.isShowing()) {
                parentTask.parentTask.parentTask.activity.loadingDialog.dismiss();
            }
            Toast.makeText(parentTask.parentTask.parentTask.activity,
                    parentTask.parentTask.parentTask.activity.getResources()
                    .getString(com.assistant.icontrol.R.string.wifiplugunrigster_mainaccount_error), Toast.LENGTH_SHORT).show();
        }
    }
}
