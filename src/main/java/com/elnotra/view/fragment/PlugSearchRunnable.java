package com.elnotra.view.fragment;

import com.elnotra.app.IControlApplication;
import com.iot.api.PlugScanCallback;
import com.ixtetro.plug.comm.PlugWifiConfigurator;
import com.ixtetro.plug.data.PlugWifiDevice;

import java.util.List;

/**
 * Searches the LAN for plugs off the main thread and hands what it found (null for nothing) to the
 * refresh handler as message 101, which gives the listed plugs their addresses and connects them.
 */
final class PlugSearchRunnable implements Runnable, PlugScanCallback {
    final WifiPlugFragment fragment;

    PlugSearchRunnable(WifiPlugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        new PlugWifiConfigurator(IControlApplication.getAppContext()).searchPlugs(this);
    }

    @Override
    public final void onResult(int errcode, List<PlugWifiDevice> devices) {
        fragment.refreshHandler.obtainMessage(101, devices).sendToTarget();
    }
}
