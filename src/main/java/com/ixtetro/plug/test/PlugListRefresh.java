/*
 * Posted to the UI thread with the search result. showPlugs replaces the list with these plugs,
 * and null leaves the list empty.
 */
package com.ixtetro.plug.test;

import com.ixtetro.plug.data.PlugWifiDevice;

import java.util.List;

final class PlugListRefresh implements Runnable
{
	final WifiPlugConfigActivity activity;

	private final List<PlugWifiDevice> devices;

	PlugListRefresh(WifiPlugConfigActivity activity, List<PlugWifiDevice> devices)
	{
		this.activity = activity;
		this.devices = devices;
	}

	@Override
	public final void run()
	{
		activity.showPlugs(devices);
	}
}
