package com.iot.api;

import com.ixtetro.plug.data.PlugWifiDevice;

import java.util.List;

/**
 * The plugs found by a scan; null unless errcode is 0.
 */
public interface PlugScanCallback {

    void onResult(int errcode, List<PlugWifiDevice> devices);
}
