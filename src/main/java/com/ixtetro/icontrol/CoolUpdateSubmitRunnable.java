/*
 * Resends the cool points the activity already holds to the plug with state 1. It runs on the
 * thread CoolSwitchClickListener starts when that list is non-empty.
 */
package com.ixtetro.icontrol;

import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;
import com.elnotra.util.UserManager;

final class CoolUpdateSubmitRunnable implements Runnable {
    final CoolSwitchClickListener owner;

    CoolUpdateSubmitRunnable(CoolSwitchClickListener owner) {
        this.owner = owner;
    }

    /**
     * Uses a new CoapPlugCommunicator when WifiUtil sees the plug's SSID, otherwise
     * MqttPlugCommunicator.getInstance. The points pass through adjustToToday, and the reply goes
     * to CoolUpdateCallback.
     */
    @Override
    public final void run() {
        (WifiUtil.isConnectedTo(owner.activity.wifiPlug.getWifissid())
                ? new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), owner.activity.wifiPlug, owner.activity.getApplicationContext())
                : MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), owner.activity.wifiPlug, owner.activity.getApplicationContext()))
                .setSleepState(WifiPlugSleepCurveActivity.adjustToToday(owner.activity.coolSleepTask.sleepBeans), 1, new CoolUpdateCallback(this));
    }
}
