/*
 * Background job that sends the chosen Wi-Fi name and password to the plug held by the fragment.
 * The plug is addressed by the MAC and SSID of its raw WifiPlug, and the outcome goes to
 * PlugLanCallback.
 */
package com.elnotra.view.fragment;

import android.util.Log;

import com.ixtetro.plug.comm.PlugWifiConfigurator;
import com.ixtetro.wifi.plug.WifiPlug;

final class PlugConfigRunnable implements Runnable {
    final WifiPlugLoginFragment fragment;
    final String ssid;
    final String password;

    PlugConfigRunnable(WifiPlugLoginFragment fragment, String ssid, String password) {
        this.fragment = fragment;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public final void run() {


        PlugWifiConfigurator configurator = new PlugWifiConfigurator(fragment.getActivity());

        Log.e("配置", "  PlugConfig  errcode 正在配置 + " + ((WifiPlug) fragment.wifiDevice.getRawDevice()).getMac());
        // The raw device must be a WifiPlug, or these casts throw.
        configurator.configurePlug(((WifiPlug) fragment.wifiDevice.getRawDevice()).getMac(), ((WifiPlug) fragment.wifiDevice.getRawDevice()).getSsid(), this.ssid, this.password, new PlugLanCallback(this));
    }
}
