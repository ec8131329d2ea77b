/*
 * When run, builds a PlugClient on the application context and calls auth with the plug's token,
 * Wi-Fi SSID, Wi-Fi password and group, plus the signed-in user's nickname and token; the result
 * goes to a PlugUploadCallback holding this runnable.
 */
package com.elnotra.view;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.plug.client.PlugClient;
import com.ixtetro.wifi.plug.WifiPlug;

final class WifiPlugBindRunnable implements Runnable{
	final WifiPlugAdapter adapter;
	final WifiPlug plug;

	WifiPlugBindRunnable(WifiPlugAdapter adapter, WifiPlug plug) {
		this.adapter = adapter;
		this.plug = plug;
	}

	@Override
	public void run() {
		PlugClient plugClient = new PlugClient(IControlApplication.getInstance());
		plugClient.auth(plug.getToken(), UserManager.getInstance().getUser().getNickName(),
				UserManager.getInstance().getUser().getToken(), plug.getWifissid(), plug.getWifipassword(), plug.getGroup(), new PlugUploadCallback(this));
	}
}
