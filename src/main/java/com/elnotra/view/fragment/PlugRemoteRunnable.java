/*
 * Uploads the current plug's token and remote id, both read from the shared
 * WifiPlugOperatorImpl.wifiPlugState, through PlugClient.saveDeviceRemote; wifiPlugState must
 * already hold a plug when this runs.
 */
package com.elnotra.view.fragment;

import com.elnotra.app.IControlApplication;
import com.ixtetro.plug.client.PlugClient;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class PlugRemoteRunnable implements Runnable {

	final WifiPlugFragment fragment;

	PlugRemoteRunnable(WifiPlugFragment wifiplugfragment) {
		fragment = wifiplugfragment;
	}

	@Override
	public final void run() {
		(new PlugClient(IControlApplication.getAppContext())).saveDeviceRemote(
				WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getToken(),
				WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getRemote_id(),
				new PlugRemoteCallback(this));
	}
}
