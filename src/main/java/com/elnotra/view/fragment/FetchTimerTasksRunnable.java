/*
 * Background task started by selectPlug that requests the timer schedules of the newly selected
 * plug and hands the reply to TimerTasksCallback. It goes through a new CoAP communicator when the
 * phone is on the plug's Wi-Fi SSID, else through the MQTT communicator from getInstance, both
 * with the user's token.
 */
package com.elnotra.view.fragment;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;
import com.ixtetro.wifi.plug.WifiPlug;

final class FetchTimerTasksRunnable implements Runnable {
    final WifiPlugFragment fragment;
    final WifiPlug plug;

    FetchTimerTasksRunnable(WifiPlugFragment fragment, WifiPlug plug) {
        this.fragment = fragment;
        this.plug = plug;
    }

    @Override
    public final void run() {
        // Skipped when the fragment is no longer attached to an activity, because the communicator
        // is built with it.
        if (fragment.getActivity() != null) {

            (!WifiUtil.isConnectedTo(plug.getWifissid())
                    ? MqttPlugCommunicator.getInstance(UserManager.getInstance()
                            .getUser().getToken(), plug, fragment.getActivity())
                    : new CoapPlugCommunicator(UserManager.getInstance()
                            .getUser().getToken(), plug, fragment.getActivity()))
                    .getTimerTasks(new TimerTasksCallback(this));
        }
    }
}
