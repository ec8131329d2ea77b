/*
 * Receives the result of saving the WiFi plug with its timer task and posts a
 * SaveResultToastRunnable to the activity's handler, so the toast is shown on that handler's
 * thread.
 */
package com.ixtetro.icontrol;

import com.ixtetro.wifi.plug.WifiPlugSaveTask;

final class TaskSaveCallback implements WifiPlugSaveTask {

    final TaskSaveClickListener clickListener;

    TaskSaveCallback(TaskSaveClickListener listener) {
        super();
        this.clickListener = listener;
    }

    @Override
    public final void onResult(boolean result) {
    	clickListener.fragment.activity.handler.post(new SaveResultToastRunnable(this, result));
    }
}
