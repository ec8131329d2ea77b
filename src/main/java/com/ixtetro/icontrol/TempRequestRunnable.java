package com.ixtetro.icontrol;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;

/**
 * Asks the plug for its constant-temperature setting from a worker thread. TempRequestCallback
 * posts the outcome on EventBus.
 */
final class TempRequestRunnable implements Runnable {
    final WifiPlugTempActivity activity;

    TempRequestRunnable(final WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    /**
     * The callback may run off the UI thread, which is why the result goes through EventBus.
     */
    @Override
    public void run() {
        // local network uses CoAP, otherwise the remote MQTT channel
        (WifiUtil.isConnectedTo(activity.wifiPlug.getWifissid())
                ? new CoapPlugCommunicator(UserManager.getInstance()
                        .getUser().getToken(), activity.wifiPlug,activity.getApplicationContext())
                : MqttPlugCommunicator
                        .getInstance(UserManager.getInstance().getUser().getToken(),
                                activity.wifiPlug,activity.getApplicationContext()))
                .getConstTempTasks(new TempRequestCallback(
                        this));
    }
}
