/*
 * Resends the activity's existing hot points to the plug with state 1. HotSwitchClickListener
 * starts it on a new thread when the hot list is non-empty.
 */
package com.ixtetro.icontrol;

import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;
import com.elnotra.util.UserManager;

final class HotUpdateSubmitRunnable implements Runnable {
    final HotSwitchClickListener owner;

    HotUpdateSubmitRunnable(HotSwitchClickListener owner) {
        this.owner = owner;
    }

    /**
     * Picks a new CoapPlugCommunicator when WifiUtil reports the plug's SSID, and
     * MqttPlugCommunicator.getInstance otherwise. The reply goes to HotUpdateCallback.
     */
    @Override
    public final void run() {
        (WifiUtil.isConnectedTo(owner.activity.wifiPlug.getWifissid())
                ? new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), owner.activity.wifiPlug, owner.activity.getApplicationContext())
                : MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), owner.activity.wifiPlug, owner.activity.getApplicationContext()))
                .setSleepState(WifiPlugSleepCurveActivity.adjustToToday(owner.activity.hotSleepTask.sleepBeans), 1, new HotUpdateCallback(this));
    }
}
