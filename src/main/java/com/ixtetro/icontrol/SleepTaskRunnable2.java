/*
 * Worker-thread task that sends a list of sleep points to the plug through setSleepState with the
 * signed-in user's token; the reply reaches SleepTaskCallback2.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;

import java.util.List;

final class SleepTaskRunnable2 implements Runnable {
    final SleepCurveApplyListener parent;
    /**
     * The points built by SleepCurveApplyListener; SleepTaskResultRunnable later stores this same
     * list as the task's sleepBeans.
     */
    final List tasks;

    SleepTaskRunnable2(final SleepCurveApplyListener parent, final List tasks) {
        this.parent = parent;
        this.tasks = tasks;
    }

    /**
     * A new CoapPlugCommunicator is made for each call, while the MQTT one comes from getInstance;
     * the points pass through adjustToToday before sending.
     */
    @Override
    public void run() {
        // local network uses CoAP, otherwise the remote MQTT channel
        (WifiUtil.isConnectedTo(parent.activity.wifiPlug.getWifissid())
                ? new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(),
                        parent.activity.wifiPlug, parent.activity.getApplicationContext())
                : MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(),
                        parent.activity.wifiPlug, parent.activity.getApplicationContext()))
                .setSleepState(WifiPlugSleepCurveActivity.adjustToToday(tasks), 1, new SleepTaskCallback2(this));

    }
}
