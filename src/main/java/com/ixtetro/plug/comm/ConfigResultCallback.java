/*
 * Finishes plug configuration after the bind request to the plug's access point answers. Whatever
 * the answer, it switches the phone back to the network recorded by PlugWifiConfigurator and waits
 * for it using the configurator's wait loop. It then repeatedly broadcasts a search on the LAN for
 * the plug with the given MAC. Success is reported from inside searchPlugByMac with code 0 and the
 * found device; this class reports 100 only when reconnecting or searching fails.
 */
package com.ixtetro.plug.comm;

import android.net.wifi.WifiManager;
import android.util.Log;

import com.iot.api.PlugConfigCallback;
import com.iot.api.PlugResultCallback;

final class ConfigResultCallback extends PlugResultCallback {
    final PlugWifiConfigurator owner;
    private final WifiManager wifiManager;
    private final PlugConfigCallback callback;
    /**
     * Holds the BSSID passed to configurePlug, compared against the MAC the plug reports on the
     * LAN.
     */
    private final String plugMac;

    ConfigResultCallback(PlugWifiConfigurator owner, WifiManager wm, PlugConfigCallback callback, String plugMac) {
        this.owner = owner;
        wifiManager = wm;
        this.callback = callback;
        this.plugMac = plugMac;

    }

    @Override
    public void onResult(int errorcode) {
        Log.e("PlugConfig", "send coap to AP get result success! start to join to origin network");
        wifiManager.disconnect();
        // The true flag asks Android to disable other networks, forcing the switch back to the
        // original network.
        boolean result = wifiManager.enableNetwork(owner.originNetId, true);
        boolean connected = owner.waitForNetwork(wifiManager, owner.originNetId);
        Log.e("PlugConfig", "start to join to origin network,result:" + result + ",wait for:" + connected);

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        boolean isExist = false;
        if (connected) {

            Log.e("PlugConfig", "start search lan");
            // At most 20 attempts; each failing one can take up to the 2 s receive timeout plus
            // the 1 s sleep, so about 60 s in the worst case.
            for (int i = 0; i < 20; i++) {
                // The multicast lock is held only for each search, so it is released during the
                // sleeps between attempts.
                owner.multicastLock.acquire();

                isExist = PlugWifiConfigurator.searchPlugByMac(callback, plugMac);
                owner.multicastLock.release();

                if (!isExist) {
                    Log.e("PlugConfig", "search lan fail time:" + i);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                } else {
                    Log.e("PlugConfig", "search lan success!");
                    break;
                }
            }

            // Only failure is reported here, because searchPlugByMac already called back on
            // success.
            if (!isExist) {
                Log.e("PlugConfig", "search lan failed!");

                callback.onResult(100, null);

            }
        } else {
            Log.e("PlugConfig", "connect to original network failed!");
            callback.onResult(100, null);
        }

    }
}
