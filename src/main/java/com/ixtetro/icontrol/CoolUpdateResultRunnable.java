/*
 * Applies the outcome of resending the existing cool curve, on the handler thread, with the same
 * steps as after a fresh cool upload. Code 0 disables and saves the hot curve, unchecks hotToggle
 * and saves the cool result; any other code unchecks coolToggle. The result then goes into
 * wifiPlugState, and both toggles are unlocked.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class CoolUpdateResultRunnable implements Runnable {
    final CoolUpdateCallback owner;
    final int resultCode;

    CoolUpdateResultRunnable(CoolUpdateCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        SleepTaskResult sleepTaskResult = new SleepTaskResult();
        // The flag records the requested state, so it is true here even when the plug rejected the
        // request.
        sleepTaskResult.enable = true;
        sleepTaskResult.errCode = resultCode;
        // This is the same list object as the activity's cool task, not a copy.
        sleepTaskResult.sleepBeans = owner.owner.owner.activity.coolSleepTask.sleepBeans;
        if (resultCode == 0) {
            // Keeps only one curve active: a cool success turns hot off and persists that.
            owner.owner.owner.activity.hotToggle.setChecked(false);
            owner.owner.owner.activity.hotSleepTask.enable = false;
            WifiPlugOperatorImpl.getInstance(owner.owner.owner.activity).saveSleepTaskHot(owner.owner.owner.activity.wifiPlug.getToken(), owner.owner.owner.activity.hotSleepTask);
            WifiPlugOperatorImpl.getInstance(owner.owner.owner.activity).saveSleepTask(owner.owner.owner.activity.wifiPlug.getToken(), sleepTaskResult);
            Toast.makeText(owner.owner.owner.activity, "操作成功", Toast.LENGTH_SHORT).show();
        } else {
            // Reverts the check the click listener made before sending.
            owner.owner.owner.activity.coolToggle.setChecked(false);
            Toast.makeText(owner.owner.owner.activity, "操作失败", Toast.LENGTH_SHORT).show();
        }

        WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult(sleepTaskResult);
        // Read back so the activity field and wifiPlugState hold the same result.
        owner.owner.owner.activity.coolSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult();
        owner.owner.owner.activity.coolToggle.setEnabled(true);
        WifiPlugSleepCurveActivity.showToggleLoading(false, owner.owner.owner.activity.coolToggle);
        owner.owner.owner.activity.hotToggle.setEnabled(true);
    }
}
