/*
 * Carries a scan's found plugs onto the main thread, where PlugScanResultCallback posts it, and
 * lists them through the probe fragment's showDevices.
 */
package com.elnotra.view.fragment;

import com.ixtetro.plug.data.PlugWifiDevice;

import java.util.List;

final class PlugScanShowRunnable implements Runnable {
    final WifiDeviceProbeFragment fragment;
    private final List<PlugWifiDevice> devices;

    PlugScanShowRunnable(WifiDeviceProbeFragment fragment, List<PlugWifiDevice> devices) {
        this.fragment = fragment;
        this.devices = devices;
    }

    @Override
    public final void run() {
        fragment.showDevices(devices);
    }
}
