/*
 * Runs on the background thread that WifiPlugToggleClickListener starts: gets the
 * MqttPlugCommunicator for the user's token and the tapped plug, and requests device info, passing
 * the communicator on for the status query.
 */
package com.elnotra.view;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.MqttPlugCommunicator;

final class WifiPlugConnectRunnable implements Runnable{
    final  WifiPlugToggleClickListener listener;

    WifiPlugConnectRunnable(WifiPlugToggleClickListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        MqttPlugCommunicator mqttPlugCommunicator = MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), listener.adapter.plugs.get(listener.position), listener.adapter.context);
        mqttPlugCommunicator.getDeviceInfo(new WifiPlugConnectCallback(this, mqttPlugCommunicator));
    }
}
