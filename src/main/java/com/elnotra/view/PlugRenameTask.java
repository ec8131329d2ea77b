/*
 * Runs on a worker thread and asks the plug at the listener's position to take the new name, using
 * the current user's token. The result comes back through PlugRenameCallback.
 */
package com.elnotra.view;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.plug.data.PlugWifiDevice;
import com.ixtetro.wifi.WifiUtil;

final class PlugRenameTask implements Runnable {
    final String newName;
    final PlugNameSaveClickListener owner;

    PlugRenameTask(PlugNameSaveClickListener plugNameSaveClickListener, String str) {
        this.owner = plugNameSaveClickListener;
        this.newName = str;
    }

    /**
     * A CoAP communicator is built fresh for each call, while the MQTT one comes from getInstance;
     * the cast requires the plug entry to be a PlugWifiDevice.
     */
    @Override
    public final void run() {
        // The communicator depends on whether the phone is on the plug's Wi-Fi
        (WifiUtil.isConnectedTo(this.owner.owner.plugs.get(this.owner.position).getWifissid()) ? new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), (PlugWifiDevice) this.owner.owner.plugs.get(this.owner.position), this.owner.owner.context) : MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), (PlugWifiDevice) this.owner.owner.plugs.get(this.owner.position), this.owner.owner.context)).setDeviceName(this.newName, new PlugRenameCallback(this));
    }
}
