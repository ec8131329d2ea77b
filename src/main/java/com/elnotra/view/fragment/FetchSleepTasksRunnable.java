/*
 * Background task started by selectPlug that requests the sleep state of the newly selected plug
 * and hands the reply to SleepTasksCallback. When the phone is on the plug's own Wi-Fi SSID it
 * builds a new CoAP communicator; otherwise it uses the MQTT communicator from getInstance, both
 * with the logged-in user's token.
 */
package com.elnotra.view.fragment;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;
import com.ixtetro.wifi.plug.WifiPlug;

final class FetchSleepTasksRunnable implements Runnable {
    final WifiPlugFragment fragment;
    final WifiPlug plug;

    FetchSleepTasksRunnable(WifiPlugFragment fragment, WifiPlug plug) {
        this.fragment = fragment;
        this.plug = plug;
    }

    @Override
    public final void run() {
        // Nothing is requested once the fragment has no activity, since that activity is passed to
        // either communicator.
        if (fragment.getActivity() != null) {

            (!WifiUtil.isConnectedTo(plug.getWifissid())
                    ? MqttPlugCommunicator.getInstance(UserManager.getInstance()
                            .getUser().getToken(), plug, fragment.getActivity())
                    : new CoapPlugCommunicator(UserManager.getInstance()
                            .getUser().getToken(), plug, fragment.getActivity()))
                    .getSleepState(new SleepTasksCallback(this));
        }
    }
}
