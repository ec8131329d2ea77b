package com.ixtetro.wifi.plug.manager;

import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugSaveTask;

/**
 * Saves a plug off the calling thread and tells the callback, if any, whether it worked.
 */
final class WifiPlugSaveRunnable implements Runnable {
	final WifiPlugOperatorImpl operator;
	private final WifiPlug plug;
	private final WifiPlugSaveTask callback;

	WifiPlugSaveRunnable(WifiPlugOperatorImpl operator, WifiPlug plug, WifiPlugSaveTask callback) {
		this.operator = operator;
		this.plug = plug;
		this.callback = callback;
	}

	@Override
	public final void run() {
		boolean result = plug != null;
		try {
			operator.saveWifiPlug(plug);
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
