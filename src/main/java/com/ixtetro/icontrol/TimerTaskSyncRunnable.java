/*
 * Deletes a timer task on a background thread. It removes every entry whose id_seq equals the
 * config activity's taskId from the shared WifiPlugOperatorImpl list, then sends the remaining
 * list to the plug. TimerTaskSyncCallback and DeleteResultRunnable report the outcome.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.Iterator;

/**
 * 定时任务删除后同步数据到硬件
 */
final class TimerTaskSyncRunnable implements Runnable {
    /**
     * Despite its name, this holds the delete click listener; activity.activity is the config
     * activity that carries taskId and wifiPlug.
     */
    final TimerTaskDeleteClickListener activity;

    TimerTaskSyncRunnable(TimerTaskDeleteClickListener activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The iterator's remove drops all entries of the task, e.g. both the on and off entries,
        // without a ConcurrentModificationException.
        Iterator<PlugTimerSchedule> iterator = WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans().iterator();
        while (iterator.hasNext()) {
            PlugTimerSchedule task = iterator.next();
            if (task.getId_seq() == activity.activity.taskId) {
                iterator.remove();
            }
        }

        // Removal happens even when wifiPlug is null, and then nothing is sent and no result
        // arrives. On failure DeleteResultRunnable does not restore the removed entries.
        if (activity.activity.wifiPlug != null) {
            (WifiUtil.isConnectedTo(activity.activity.wifiPlug.getWifissid()) ?
                    new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), activity.activity.wifiPlug, activity.activity.getApplicationContext())
                    : MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), activity.activity.wifiPlug, activity.activity.getApplicationContext()))
                    .setTimerTasks(WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans(), new TimerTaskSyncCallback(this));
        }
    }
}
