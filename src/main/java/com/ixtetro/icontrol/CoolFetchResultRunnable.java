/*
 * Applies the outcome of uploading a freshly built cool curve, on the handler thread. Success
 * makes cool the only active curve: hot is unchecked, marked disabled and saved, and then the cool
 * result is saved. Failure unchecks cool. Either way the result is placed in wifiPlugState and
 * both toggles are released.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class CoolFetchResultRunnable implements Runnable {
    final CoolFetchCallback owner;
    final int resultCode;

    CoolFetchResultRunnable(CoolFetchCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        SleepTaskResult sleepTaskResult = new SleepTaskResult();
        // enable stays true even when resultCode is nonzero; errCode carries the failure instead.
        sleepTaskResult.enable = true;
        sleepTaskResult.errCode = resultCode;
        sleepTaskResult.sleepBeans = owner.owner.owner.activity.coolSleepTask.sleepBeans;
        if (resultCode == 0) {
            // Cool and hot curves are kept exclusive, so a successful cool upload switches the hot
            // one off and persists that.
            owner.owner.owner.activity.hotToggle.setChecked(false);
            owner.owner.owner.activity.hotSleepTask.enable = false;
            WifiPlugOperatorImpl.getInstance(owner.owner.owner.activity).saveSleepTaskHot(owner.owner.owner.activity.wifiPlug.getToken(), owner.owner.owner.activity.hotSleepTask);
            WifiPlugOperatorImpl.getInstance(owner.owner.owner.activity).saveSleepTask(owner.owner.owner.activity.wifiPlug.getToken(), sleepTaskResult);
            Toast.makeText(owner.owner.owner.activity, "操作成功", Toast.LENGTH_SHORT).show();
        } else {
            // The listener checked the toggle before sending, so a failure unchecks it.
            owner.owner.owner.activity.coolToggle.setChecked(false);
            Toast.makeText(owner.owner.owner.activity, "操作失败", Toast.LENGTH_SHORT).show();
        }
        WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult(sleepTaskResult);
        // Reading back from wifiPlugState keeps activity.coolSleepTask pointing at the shared
        // stored result.
        owner.owner.owner.activity.coolSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult();
        owner.owner.owner.activity.coolToggle.setEnabled(true);
        WifiPlugSleepCurveActivity.showToggleLoading(false, owner.owner.owner.activity.coolToggle);
        owner.owner.owner.activity.hotToggle.setEnabled(true);
    }
}
