package com.elnotra.view.fragment;

import com.iot.api.PlugScanCallback;
import com.ixtetro.plug.data.PlugWifiDevice;

import java.util.List;

/**
 * Plugs in access-point mode found by the wifi scan; shown on the main thread.
 */
final class PlugScanResultCallback implements PlugScanCallback {
    final WifiDeviceProbeFragment fragment;

    PlugScanResultCallback(WifiDeviceProbeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int errcode, List<PlugWifiDevice> devices) {
        if (errcode == 0 && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new PlugScanShowRunnable(fragment, devices));
        }
    }
}
