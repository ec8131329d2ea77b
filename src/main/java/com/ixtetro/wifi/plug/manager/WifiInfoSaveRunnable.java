package com.ixtetro.wifi.plug.manager;

import com.ixtetro.wifi.plug.WifiPlugSaveTask;

/**
 * Saves a wifi info string off the calling thread and tells the callback, if any, whether it
 * worked.
 */
final class WifiInfoSaveRunnable implements Runnable {
	final WifiPlugOperatorImpl operator;
	private final String mac;
	private final String info;
	private final WifiPlugSaveTask callback;

	WifiInfoSaveRunnable(WifiPlugOperatorImpl operator, String mac, String info, WifiPlugSaveTask callback) {
		this.operator = operator;
		this.mac = mac;
		this.info = info;
		this.callback = callback;
	}

	@Override
	public final void run() {
		boolean result = mac != null && !mac.equals("") && info != null && !info.equals("");
		try {
			operator.saveWifiInfo(mac, info);
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
