/*
 * Uploads the hot points that HotSwitchClickListener has just generated to the plug with state 1,
 * from a background thread. The reply goes to HotFetchCallback.
 */
package com.ixtetro.icontrol;

import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;
import com.elnotra.util.UserManager;

final class HotFetchRunnable implements Runnable {
    final HotSwitchClickListener owner;

    HotFetchRunnable(HotSwitchClickListener owner) {
        this.owner = owner;
    }

    /**
     * Uses CoAP with a new communicator when the phone is on the plug's recorded SSID, and MQTT
     * via getInstance otherwise. The points pass through adjustToToday before sending.
     */
    @Override
    public final void run() {
        (WifiUtil.isConnectedTo(owner.activity.wifiPlug.getWifissid())
                ? new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), owner.activity.wifiPlug, owner.activity.getApplicationContext())
                : MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), owner.activity.wifiPlug, owner.activity.getApplicationContext()))
                .setSleepState(WifiPlugSleepCurveActivity.adjustToToday(owner.activity.hotSleepTask.sleepBeans), 1, new HotFetchCallback(this));
    }
}
