/*
 * Reads the SSID of the current Wi-Fi connection from the system WifiManager, and checks whether
 * Wi-Fi is on and joined to a given network. isConnectedTo chains the other two: it first requires
 * isWifiEnabled, then compares the SSID that getConnectedWifiSsid reads through the application
 * context with the given name.
 */
package com.ixtetro.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.elnotra.app.IControlApplication;

public class WifiUtil {
	final static String TAG = WifiUtil.class.getName();

	public WifiUtil() {
	}

	/**
	 * 获取ssid
	 * 
	 * @param context
	 * @return
	 */
	public static String getConnectedWifiSsid(Context context) {
		// Returns an empty string, never null, when the context, the manager, the connection info
		// or its SSID is missing, so callers can call equals on the result directly.
		String ssid = "";
		if (context == null) {
			return ssid;
		}
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			return ssid;
		}

		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo == null || wifiInfo.getSSID() == null) {
			return ssid;
		}

		Log.d(TAG, "getConnectedWifiSSID..#####....wifiInfo.ssid = " + wifiInfo.getSSID());
		Log.d(TAG, "getConnectedWifiSSID..#####....wifiInfo.IpAddress = " + wifiInfo.getIpAddress());
		Log.d(TAG, "getConnectedWifiSSID..#####....wifiInfo.MacAddress = " + wifiInfo.getMacAddress());

		String curInfoStr = "";
		curInfoStr += wifiInfo.toString();

		Log.w(TAG, "getConnectedWifiSSID..#####....curInfoStr = " + curInfoStr);

		String curSsidStr = "";
		curSsidStr += wifiInfo.getSSID().toString();
		Log.w(TAG, "getConnectedWifiSSID..#####....curSsidStr = " + curSsidStr);

		// the system returns a UTF-8 SSID between double quotes (its info text shows it so too):
		// strip them
		if (curSsidStr.length() > 1 && curSsidStr.startsWith("\"") && curSsidStr.endsWith("\"")) {
			// Every double quote is removed, not only the outer pair: a reported SSID of Lab
			// wrapped in quotes becomes Lab, and any quote inside the name also goes.
			curSsidStr = curSsidStr.replaceAll("\"", "");
		}
		ssid += curSsidStr;
		return ssid;
	}

	public static boolean isWifiEnabled() {
		WifiManager wm = (WifiManager) IControlApplication.getAppContext().getSystemService(Context.WIFI_SERVICE);

		if (wm == null) {
			// A missing WifiManager counts as enabled, so isConnectedTo goes on to the SSID check,
			// which then sees an empty SSID and returns false for any non-blank name.
			return true;

		} else {
			return wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
		}
	}

	public static boolean isConnectedTo(String substring) {
		if (!isWifiEnabled()) {
			return false;
		}
		if (substring == null || substring.trim().equals("")) {
			return false;
		}
		String ssid = getConnectedWifiSsid(IControlApplication.getAppContext());
		// This is an exact, case-sensitive whole-name match despite the parameter name: with SSID
		// Lab, the argument Lab matches but La does not.
		if (ssid.equals(substring)) {
			return true;
		}
		return false;
	}
}
