/*
 * Runs on a worker thread and sends a USB-outlet OFF switch to the plug at the listener's
 * position, using the user's token. WifiPlugPowerOffCallback receives the result and forwards it
 * to the UI.
 */
package com.elnotra.view;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.constant.SwitchOperation;
import com.ixtetro.plug.constant.PlugOutletType;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.plug.data.PlugWifiDevice;
import com.ixtetro.wifi.WifiUtil;

final class WifiPlugPowerOffTask implements Runnable {
    final WifiPlugToggleClickListener2 toggle;

    WifiPlugPowerOffTask(WifiPlugToggleClickListener2 wifiPlugToggleClickListener2) {
        this.toggle = wifiPlugToggleClickListener2;
    }

    /**
     * A new CoAP communicator is made per request, while MQTT uses getInstance; the plug entry
     * must be a PlugWifiDevice for the cast.
     */
    @Override
    public final void run() {
        // The communicator depends on whether the phone is on the plug's Wi-Fi
        (WifiUtil.isConnectedTo(this.toggle.owner.plugs.get(this.toggle.position).getWifissid()) ? new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), (PlugWifiDevice) this.toggle.owner.plugs.get(this.toggle.position), this.toggle.owner.context) : MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), (PlugWifiDevice) this.toggle.owner.plugs.get(this.toggle.position), this.toggle.owner.context)).setSwitch(PlugOutletType.USB, SwitchOperation.OFF, new WifiPlugPowerOffCallback(this));
    }
}
