package com.iot.api;

/**
 * Finds plugs and puts a plug in access-point mode on the home network.
 */
public interface PlugConfigurator {

    void startScan2(PlugScanCallback callback);

    void configurePlug(String plugAP, String plugSsid, String plugUser, String plugPwd, PlugConfigCallback callback);

    void searchPlugs(PlugScanCallback callback);
}
