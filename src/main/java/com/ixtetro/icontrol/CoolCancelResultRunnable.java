/*
 * Applies the outcome of a cool-curve cancel on the handler thread. It records a disabled cool
 * result, persists it only when the plug accepted it, and unlocks both toggles. Result code 0
 * counts as success, and any other code rolls coolToggle back to checked.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class CoolCancelResultRunnable implements Runnable {
    final CoolCancelCallback owner;
    final int resultCode;

    CoolCancelResultRunnable(CoolCancelCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        // enable is false whatever the code, because the request turned the cool curve off.
        // errCode keeps the plug's code.
        SleepTaskResult sleepTaskResult = new SleepTaskResult();
        sleepTaskResult.enable = false;
        sleepTaskResult.errCode = resultCode;
        // Shares the activity's current cool point list rather than copying it.
        sleepTaskResult.sleepBeans = owner.owner.owner.activity.coolSleepTask.sleepBeans;
        if (resultCode == 0) {
            WifiPlugOperatorImpl.getInstance(owner.owner.owner.activity).saveSleepTask(owner.owner.owner.activity.wifiPlug.getToken(), sleepTaskResult);
            Toast.makeText(owner.owner.owner.activity, "操作成功", Toast.LENGTH_SHORT).show();
        } else {
            // The listener unchecked the toggle before sending, so a failed cancel checks it
            // again.
            owner.owner.owner.activity.coolToggle.setChecked(true);
            Toast.makeText(owner.owner.owner.activity, "操作失败", Toast.LENGTH_SHORT).show();
        }
        // The result is stored even on failure and then read back, so activity.coolSleepTask
        // follows the shared wifiPlugState.
        WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult(sleepTaskResult);
        owner.owner.owner.activity.coolSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult();
        // Releases the lock that CoolSwitchClickListener put on both toggles before sending.
        owner.owner.owner.activity.coolToggle.setEnabled(true);
        WifiPlugSleepCurveActivity.showToggleLoading(false, owner.owner.owner.activity.coolToggle);
        owner.owner.owner.activity.hotToggle.setEnabled(true);
    }
}
