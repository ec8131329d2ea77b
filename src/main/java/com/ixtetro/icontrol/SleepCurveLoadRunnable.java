/*
 * Queries the plug for its current sleep state and hands the reply to SleepCurveLoadCallback.
 */
package com.ixtetro.icontrol;

import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;
import com.elnotra.util.UserManager;

final class SleepCurveLoadRunnable implements Runnable {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveLoadRunnable(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses a new CoapPlugCommunicator when the phone is on the SSID recorded for the plug,
     * otherwise MqttPlugCommunicator.getInstance. Both get the token from UserManager's current
     * user.
     */
    @Override
    public final void run() {
        (WifiUtil.isConnectedTo(activity.wifiPlug.getWifissid())
                ? new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), activity.wifiPlug, activity.getApplicationContext())
                : MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), activity.wifiPlug, activity.getApplicationContext()))
                .getSleepState(new SleepCurveLoadCallback(this));
    }
}
