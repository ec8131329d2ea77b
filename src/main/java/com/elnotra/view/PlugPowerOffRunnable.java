/*
 * Background task that sends a switch-off for the strong-current outlet of the plug at the
 * listener's index. When WifiUtil.isConnectedTo reports the plug's SSID, a new
 * CoapPlugCommunicator is built. Otherwise the instance from MqttPlugCommunicator.getInstance is
 * used. Both receive the signed-in user's token and the plug cast to PlugWifiDevice, and
 * PlugPowerOffCallback receives the result.
 */
package com.elnotra.view;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.plug.constant.PlugOutletType;
import com.ixtetro.plug.constant.SwitchOperation;
import com.ixtetro.plug.data.PlugWifiDevice;
import com.ixtetro.wifi.WifiUtil;

final class PlugPowerOffRunnable implements Runnable {
    final PlugToggleClickListener parent;

    PlugPowerOffRunnable(PlugToggleClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        (!WifiUtil.isConnectedTo(this.parent.host.plugs.get(this.parent.index).getWifissid()) ? MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), (PlugWifiDevice) this.parent.host.plugs.get(this.parent.index), this.parent.host.context) : new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), (PlugWifiDevice) this.parent.host.plugs.get(this.parent.index), this.parent.host.context)).setSwitch(PlugOutletType.STRONGCURRENT, SwitchOperation.OFF, new PlugPowerOffCallback(this));
    }
}
