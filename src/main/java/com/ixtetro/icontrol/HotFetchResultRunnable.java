/*
 * Applies the outcome of uploading a freshly built hot curve, on the handler thread. Unlike the
 * cool counterpart, enable here follows the result code. Success unchecks cool, marks the cool
 * task disabled and saves it, then saves the hot result; failure unchecks hot. The result always
 * goes into wifiPlugState's hot slot, and both toggles are released.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class HotFetchResultRunnable implements Runnable {
    final HotFetchCallback owner;
    final int resultCode;

    HotFetchResultRunnable(HotFetchCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        SleepTaskResult sleepTaskResult = new SleepTaskResult();
        // Code 0 gives true; any other code, for example 3, gives false.
        sleepTaskResult.enable = resultCode == 0;
        sleepTaskResult.errCode = resultCode;
        sleepTaskResult.sleepBeans = owner.owner.owner.activity.hotSleepTask.sleepBeans;
        if (resultCode == 0) {
            // Success on hot switches the cool curve off and persists that, keeping the two curves
            // exclusive.
            owner.owner.owner.activity.coolToggle.setChecked(false);
            owner.owner.owner.activity.coolSleepTask.enable = false;
            WifiPlugOperatorImpl.getInstance(owner.owner.owner.activity).saveSleepTask(owner.owner.owner.activity.wifiPlug.getToken(), owner.owner.owner.activity.coolSleepTask);
            WifiPlugOperatorImpl.getInstance(owner.owner.owner.activity).saveSleepTaskHot(owner.owner.owner.activity.wifiPlug.getToken(), sleepTaskResult);
            Toast.makeText(owner.owner.owner.activity, "操作成功", Toast.LENGTH_SHORT).show();
        } else {
            // Failure unchecks hot, and apInfo records enable false with the nonzero errCode.
            owner.owner.owner.activity.hotToggle.setChecked(false);
            Toast.makeText(owner.owner.owner.activity, "操作失败", Toast.LENGTH_SHORT).show();
        }
        WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult_hot(sleepTaskResult);
        // Read back so activity.hotSleepTask follows wifiPlugState.
        owner.owner.owner.activity.hotSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult_hot();
        owner.owner.owner.activity.coolToggle.setEnabled(true);
        owner.owner.owner.activity.hotToggle.setEnabled(true);
        WifiPlugSleepCurveActivity.showToggleLoading(false, owner.owner.owner.activity.hotToggle);
    }
}
