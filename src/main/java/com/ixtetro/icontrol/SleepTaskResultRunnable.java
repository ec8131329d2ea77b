/*
 * Applies the outcome of sending a sleep curve. A result code of 0 counts as success: the sent
 * mode's toggle is checked, the other toggle unchecked and its task disabled, the new task goes
 * into the shared wifiPlugState and the activity, and both tasks are saved under the plug's token.
 * Any other code only shows a failure toast.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class SleepTaskResultRunnable implements Runnable {
    final SleepTaskCallback2 callback;
    final int resultCode;

    SleepTaskResultRunnable(final SleepTaskCallback2 callback, final int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // Built for every result but stored only on success; sleepBeans is the same list
        // SleepTaskRunnable2 carried.
        SleepTaskResult sleepTaskResult=new SleepTaskResult();
        sleepTaskResult.enable=true;
        sleepTaskResult.errCode=resultCode;
        sleepTaskResult.sleepBeans=callback.task.tasks;
        if (callback.task.parent.mode== AirMode.COOL) {
            if(resultCode==0){
                callback.task.parent.activity.coolToggle.setChecked(true);
                callback.task.parent.activity.hotToggle.setChecked(false);
                // A successful cool curve switches the hot task off, so the two are never left
                // enabled together.
                callback.task.parent.activity.hotSleepTask.enable=false;
                WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult(sleepTaskResult);
                // The activity's field is read back from the shared state's getter after the set.
                callback.task.parent.activity.coolSleepTask=WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult();
                WifiPlugOperatorImpl.getInstance(callback.task.parent.activity).saveSleepTaskHot(callback.task.parent.activity
                        .wifiPlug.getToken(),callback.task.parent.activity.hotSleepTask);
                WifiPlugOperatorImpl.getInstance(callback.task.parent.activity).saveSleepTask(callback.task.parent.activity
                        .wifiPlug.getToken(),sleepTaskResult);
                Toast.makeText(callback.task.parent.activity, "操作成功", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(callback.task.parent.activity, "操作失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            if(resultCode==0){
                callback.task.parent.activity.coolToggle.setChecked(false);
                callback.task.parent.activity.hotToggle.setChecked(true);
                // Same steps as the cool branch with the roles swapped: the cool task is disabled
                // and the hot one stored.
                callback.task.parent.activity.coolSleepTask.enable=false;
                WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult_hot(sleepTaskResult);
                callback.task.parent.activity.hotSleepTask=WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult_hot();
                WifiPlugOperatorImpl.getInstance(callback.task.parent.activity).saveSleepTask(callback.task.parent.activity
                        .wifiPlug.getToken(),callback.task.parent.activity.coolSleepTask);
                WifiPlugOperatorImpl.getInstance(callback.task.parent.activity).saveSleepTaskHot(callback.task.parent.activity
                        .wifiPlug.getToken(),sleepTaskResult);
                Toast.makeText(callback.task.parent.activity, "操作成功", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(callback.task.parent.activity, "操作失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Re-enabled whatever the result, undoing the disable done in SleepCurveApplyListener
        // before sending.
        callback.task.parent.activity.coolToggle.setEnabled(true);
        callback.task.parent.activity.hotToggle.setEnabled(true);
    }
}
