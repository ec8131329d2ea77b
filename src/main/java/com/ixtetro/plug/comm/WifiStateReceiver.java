/*
 * Handles Wi-Fi broadcasts for PlugWifiConfigurator. On scan results, if startScan2 has armed a
 * callback, it turns every network whose SSID contains a fixed substring into a PlugWifiDevice
 * with the BSSID as its MAC. It reports code 0 with that list, or 100 if none matched, then
 * disarms. On network-state changes it sets the configurator's originConnected or plugConnected
 * flag when the connected network id matches, and clears both on disconnect; waitForNetwork polls
 * those flags.
 */
package com.ixtetro.plug.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.ixtetro.plug.data.PlugWifiDevice;

import java.util.ArrayList;
import java.util.List;

final class WifiStateReceiver extends BroadcastReceiver {
    final PlugWifiConfigurator owner;

    WifiStateReceiver(PlugWifiConfigurator owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the configurator's context rather than the one passed in.
        final WifiManager wm = (WifiManager) owner.context.getSystemService(Context.WIFI_SERVICE);
        // 网络扫描广播事件
        if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
            // Scan results not requested through startScan2 are ignored, because the callback is
            // null or scanning is disabled.
            if (owner.scanEnabled && owner.scanCallback != null) {
                List<ScanResult> scanResults = wm.getScanResults();

                List<PlugWifiDevice> datas = new ArrayList<>();
                if (scanResults != null) {

                    for (ScanResult scanResult : scanResults) {
                        Log.e("PlugConfig", "get a scan result " + scanResult.SSID);
                        if (scanResult.SSID.contains("TianJia_Socket")) {
                            if (owner.scanCallback != null) {
                                PlugWifiDevice device = new PlugWifiDevice();
                                // The BSSID stands in as the device MAC, which configurePlug later
                                // pins as the access point to join.
                                device.setMac(scanResult.BSSID);
                                device.setName("Sample Plug");
                                device.setSsid(scanResult.SSID);
                                datas.add(device);

                            }
                        }
                    }
                    if (datas.size() > 0) {
                        // The callback is cleared right after reporting, so a later scan-results
                        // broadcast does nothing until startScan2 arms it again.
                        owner.scanCallback.onResult(0, datas);
                        owner.scanCallback = null;
                        owner.scanEnabled = false;
                        return;
                    }
                }

                // Reached when the scan list is null or has no matching SSID.
                owner.scanCallback.onResult(100, null);
                owner.scanCallback = null;
                owner.scanEnabled = false;
            }

        }

        // 网络状态改变广播事件
        else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                // The original network is checked first; the plug network flag is set only when
                // the id does not match it.
                if (owner.originNetId != null && wifiInfo.getNetworkId() == owner.originNetId.intValue()) {
                    Log.e("PlugConfig", "originNetId connected");
                    owner.originConnected = true;
                } else {
                    if (owner.plugNetId != null && wifiInfo.getNetworkId() == owner.plugNetId.intValue()) {
                        Log.e("PlugConfig", "plugNetId connected");
                        owner.plugConnected = true;
                    }
                }
            } else if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
                owner.originConnected = false;
                owner.plugConnected = false;

            }
        }
    }


}
