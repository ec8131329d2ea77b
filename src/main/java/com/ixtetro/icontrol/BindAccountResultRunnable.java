/*
 * Ends the unregister-then-rebind flow on the share activity's handler by closing the loading
 * dialog that the confirm step opened and then reporting the auth result. On success, the plug
 * held in WifiPlugOperatorImpl.wifiPlugState gets group 2 and is saved and posted on the default
 * EventBus, and then the activity closes. On failure, only an error toast shows and the screen
 * stays open.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.widget.Toast;

import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class BindAccountResultRunnable implements Runnable {
    /**
     * This is the error code from the auth call. Here 10000 is the only success value, while the
     * unregister step before it treats 0 as success.
     */
    final int code;
    final BindAccountCallback parentTask;

    BindAccountResultRunnable(BindAccountCallback bindAccountCallback, int i) {
        parentTask = bindAccountCallback;
        code = i;
    }

    @Override
    public final void run() {
        // The dialog is dismissed on both outcomes, but only when it exists and is showing.
        if (parentTask.parentTask.parentTask.parentTask.parentTask.parentTask.activity.loadingDialog != null
                && parentTask.parentTask.parentTask.parentTask.parentTask.parentTask.activity.loadingDialog.isShowing()) {
            parentTask.parentTask.parentTask.parentTask.parentTask.parentTask.activity.loadingDialog.dismiss();
        }
        if (code == 10000) {
            Toast.makeText(parentTask.parentTask.parentTask.parentTask.parentTask.parentTask.activity,
                    parentTask.parentTask.parentTask.parentTask.parentTask.parentTask.activity.getResources()
                    .getString(com.assistant.icontrol.R.string.wifiplugunrigster_mainaccount_ok), Toast.LENGTH_SHORT).show();
            // Changes the plug held by WifiPlugOperatorImpl.wifiPlugState, not the activity's own
            // wifiPlug. The group is set before saving so that the stored copy carries it.
            WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().setGroup(2);
            WifiPlugOperatorImpl.getInstance(parentTask.parentTask.parentTask.parentTask.parentTask.parentTask.activity)
                    .saveWifiPlug(WifiPlugOperatorImpl.wifiPlugState.getWifiPlug());
            // Subscribers receive the same plug object that was just saved, already carrying its
            // new group.
            EventBus.getDefault().post(WifiPlugOperatorImpl.wifiPlugState.getWifiPlug());
            // Closing happens only on success, after the save and the post.
            parentTask.parentTask.parentTask.parentTask.parentTask.parentTask.activity.finish();
        } else {
            Toast.makeText(parentTask.parentTask.parentTask.parentTask.parentTask.parentTask.activity,
                    parentTask.parentTask.parentTask.parentTask.parentTask.parentTask.activity.getResources()
                    .getString(com.assistant.icontrol.R.string.wifiplugunrigster_mainaccount_error), Toast.LENGTH_SHORT).show();
        }
    }
}
