package com.iot.api;

import com.ixtetro.plug.data.PlugWifiDevice;

/**
 * Result of putting a plug on the home network: the plug as found there, or null on failure.
 */
public interface PlugConfigCallback {

    void onResult(int errcode, PlugWifiDevice device);
}
