/*
 * Runs the plug configuration, with the entered network name and password, on the worker thread
 * that onClick starts.
 */
package com.ixtetro.plug.test;

final class PlugConfigTask implements Runnable
{
	final WifiPlugConfigActivity activity;

	private final String ssid;

	private final String password;

	PlugConfigTask(WifiPlugConfigActivity activity, String ssid, String password)
	{
		this.activity = activity;
		this.ssid = ssid;
		this.password = password;
	}

	@Override
	public final void run()
	{
		activity.configure(ssid, password);
	}
}
