/*
 * Posted to the UI thread to show the configuration error code in the activity's toast.
 */
package com.ixtetro.plug.test;

final class PlugConfigResult implements Runnable
{
	final WifiPlugConfigActivity activity;

	private final int errcode;

	PlugConfigResult(WifiPlugConfigActivity activity, int errcode)
	{
		this.activity = activity;
		this.errcode = errcode;
	}

	@Override
	public final void run()
	{
		activity.showConfigResult(errcode);
	}
}
