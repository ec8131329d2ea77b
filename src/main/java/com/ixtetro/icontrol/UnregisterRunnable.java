/*
 * Asks the plug to delete its main account for the logged-in user, on the thread started by
 * UnregisterConfirmListener, and reports through UnregisterResultCallback.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;

final class UnregisterRunnable implements Runnable {
    final UnregisterConfirmListener parentTask;

    UnregisterRunnable(UnregisterConfirmListener unregisterConfirmListener) {
        parentTask = unregisterConfirmListener;
    }

    @Override
    public final void run() {
        // MQTT when away from the plug's network, CoAP when connected to it
        (!WifiUtil.isConnectedTo(parentTask.activity.wifiPlug.getWifissid())
                ? MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), parentTask.activity.wifiPlug,
                        parentTask.activity.getApplicationContext())
                : new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), parentTask.activity.wifiPlug,
                        parentTask.activity.getApplicationContext()))
                .deleteMainAccount(UserManager.getInstance().getUser().getToken(), new UnregisterResultCallback(this));
    }
}
