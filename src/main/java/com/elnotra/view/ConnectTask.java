package com.elnotra.view;

import android.os.Looper;

import com.elnotra.dev.DeviceType;
import com.elnotra.standardremote.ConnectState;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

/**
 * Makes a saved wifi plug the emitter. Off the main thread it looks up the plug with the row's
 * token, then on the main thread makes it the current plug, asks the device check to switch to it
 * and rebuilds the list.
 */
final class ConnectTask implements Runnable {
    final DeviceListAdapter adapter;
    final DeviceItem item;
    private WifiPlug plug;

    ConnectTask(DeviceListAdapter adapter, DeviceItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            for (WifiPlug saved : WifiPlugOperatorImpl.getInstance(adapter.context).getWifiPlugs()) {
                if (saved.getToken() != null && saved.getToken().equals(item.getToken())) {
                    plug = saved;
                    break;
                }
            }
            adapter.mainHandler.post(this);
            return;
        }
        adapter.connectState = ConnectState.NONE;
        adapter.connectingAddress = "";
        if (plug != null) {
            WifiPlugOperatorImpl.wifiPlugState.setWifiPlug(plug);
            adapter.sendUserSelectBroadcast(DeviceType.TQ_IR_SOCKET_OUTLET);
        }
        adapter.reloadDevices();
    }
}
