/*
 * Background task started by selectPlug that asks the newly selected plug for its
 * constant-temperature tasks and hands the reply to ConstTempCallback. It uses a new CoAP
 * communicator when the phone is on the plug's own Wi-Fi SSID, and the MQTT communicator from
 * getInstance otherwise, both given the logged-in user's token.
 */
package com.elnotra.view.fragment;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;
import com.ixtetro.wifi.plug.WifiPlug;

final class FetchPlugDataRunnable implements Runnable {
    final WifiPlugFragment fragment;
    final WifiPlug plug;

    FetchPlugDataRunnable(WifiPlugFragment fragment, WifiPlug plug) {
        this.fragment = fragment;
        this.plug = plug;
    }

    @Override
    public final void run() {
        // Skipped when the fragment has no activity, because both communicators are given that
        // activity.
        if (fragment.getActivity() != null) {

            (!WifiUtil.isConnectedTo(plug.getWifissid())
                    ? MqttPlugCommunicator.getInstance(UserManager.getInstance()
                            .getUser().getToken(), plug, fragment.getActivity())
                    : new CoapPlugCommunicator(UserManager.getInstance()
                            .getUser().getToken(), plug, fragment.getActivity()))
                    .getConstTempTasks(new ConstTempCallback(this));
        }
    }
}
