/*
 * Sends the sleep config activity's task list to the plug on a background thread and reports
 * through SleepTaskCallback. The transport depends on whether the phone is on the plug's Wi-Fi
 * SSID.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;

final class SleepTaskRunnable implements Runnable {
    final SleepConfigSubmitListener parentTask;

    @Override
    public final void run() {
        // MQTT when away from the plug's network, CoAP when connected to it
        (!WifiUtil.isConnectedTo(parentTask.activity.wifiPlug.getWifissid())
                ? MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), parentTask.activity.wifiPlug,
                        parentTask.activity.getApplicationContext())
                : new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), parentTask.activity.wifiPlug,
                        parentTask.activity.getApplicationContext()))
                .setSleepState(WifiPlugSleepCurveActivity.adjustToToday(parentTask.activity.sleepTasks), 1,
                new SleepTaskCallback(this));
    }

    SleepTaskRunnable(SleepConfigSubmitListener sleepConfigSubmitListener) {
        parentTask = sleepConfigSubmitListener;
    }
}
