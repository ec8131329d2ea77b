/*
 * Sends the cool points to the plug with state 0 on the background thread started by
 * CoolSwitchClickListener, and hands the reply to CoolCancelCallback.
 */
package com.ixtetro.icontrol;

import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;
import com.elnotra.util.UserManager;

final class CoolCancelRunnable implements Runnable {
    final CoolSwitchClickListener owner;

    CoolCancelRunnable(CoolSwitchClickListener owner) {
        this.owner = owner;
    }

    /**
     * A new CoapPlugCommunicator is built when the phone is on the SSID recorded for the plug.
     * Otherwise the MQTT communicator from getInstance is used, and the points pass through
     * adjustToToday first.
     */
    @Override
    public final void run() {
        (WifiUtil.isConnectedTo(owner.activity.wifiPlug.getWifissid())
                ? new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), owner.activity.wifiPlug, owner.activity.getApplicationContext())
                : MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), owner.activity.wifiPlug, owner.activity.getApplicationContext()))
                .setSleepState(WifiPlugSleepCurveActivity.adjustToToday(owner.activity.coolSleepTask.sleepBeans), 0, new CoolCancelCallback(this));
    }
}
