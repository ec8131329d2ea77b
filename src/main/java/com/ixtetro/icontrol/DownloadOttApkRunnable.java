/*
 * Worker-thread task started by WifiManageHandler's 600 case; it asks the current device's OTT
 * client to install a server package from a fixed address under a fixed label.
 */
package com.ixtetro.icontrol;

final class DownloadOttApkRunnable implements Runnable 
{
	final WifiManageHandler handler;
	
	DownloadOttApkRunnable(WifiManageHandler wifiManageHandler) {
		handler = wifiManageHandler;
	}

	@Override
	public void run() {
		WifiManageFragment.currentDevice.getOtt().installServer("http://downloads.example/ykjltv.apk", "\u9065\u63a7\u7cbe\u7075TV");
	}

}
