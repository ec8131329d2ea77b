/*
 * Applies the outcome of resending the existing hot curve, on the handler thread, with the same
 * steps as after a fresh hot upload. The hot result's enable flag is true only for code 0. On
 * success, the cool curve is unchecked, disabled and saved before the hot result is saved; on
 * failure, hotToggle is unchecked. The result then replaces wifiPlugState's hot slot, and both
 * toggles are unlocked.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class HotUpdateResultRunnable implements Runnable {
    final HotUpdateCallback owner;
    final int resultCode;

    HotUpdateResultRunnable(HotUpdateCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        SleepTaskResult sleepTaskResult = new SleepTaskResult();
        // Code 0 gives true and code 2 gives false, so the stored hot task is not marked active
        // after a rejected request.
        sleepTaskResult.enable = resultCode == 0;
        sleepTaskResult.errCode = resultCode;
        // This is the activity's hot list itself, not a copy, so later changes to that list show
        // up in this result.
        sleepTaskResult.sleepBeans = owner.owner.owner.activity.hotSleepTask.sleepBeans;
        if (resultCode == 0) {
            // Keeps the curves exclusive: a hot success turns the stored cool curve off.
            owner.owner.owner.activity.coolToggle.setChecked(false);
            owner.owner.owner.activity.coolSleepTask.enable = false;
            WifiPlugOperatorImpl.getInstance(owner.owner.owner.activity).saveSleepTask(owner.owner.owner.activity.wifiPlug.getToken(), owner.owner.owner.activity.coolSleepTask);
            WifiPlugOperatorImpl.getInstance(owner.owner.owner.activity).saveSleepTaskHot(owner.owner.owner.activity.wifiPlug.getToken(), sleepTaskResult);
            Toast.makeText(owner.owner.owner.activity, "操作成功", Toast.LENGTH_SHORT).show();
        } else {
            // On failure the check is undone, and apInfo gets enable false with the nonzero
            // errCode.
            owner.owner.owner.activity.hotToggle.setChecked(false);
            Toast.makeText(owner.owner.owner.activity, "操作失败", Toast.LENGTH_SHORT).show();
        }
        WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult_hot(sleepTaskResult);
        // Read back from wifiPlugState so the activity field and the shared state hold the same
        // result.
        owner.owner.owner.activity.hotSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult_hot();
        owner.owner.owner.activity.coolToggle.setEnabled(true);
        owner.owner.owner.activity.hotToggle.setEnabled(true);
        WifiPlugSleepCurveActivity.showToggleLoading(false, owner.owner.owner.activity.hotToggle);
    }
}
