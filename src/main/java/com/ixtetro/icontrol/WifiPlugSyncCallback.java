package com.ixtetro.icontrol;

import android.os.Message;
import android.util.Log;

import com.ixtetro.plug.client.DeviceListCallback;
import com.ixtetro.plug.data.PlugBindingInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.List;

/**
 * Receives the plug binding list from PlugClient.loadAuthedDevices.
 */
final class WifiPlugSyncCallback implements DeviceListCallback{
	final WifiPlugSyncRunnable runnable;
	WifiPlugSyncCallback(WifiPlugSyncRunnable runnable){
		this.runnable = runnable;
	}
	@Override
	public final void onResult(int errorcode, List<PlugBindingInfo> result) {
		final Message msg = new Message();
		Log.e("同步插座", " Errcode : " + errorcode);
		// Error code 10000 counts as success; any other code sends 11112014 with no list attached.
		if (errorcode == 10000) {
			msg.what = 11112012;
			msg.obj = result;
			// A null list on success still sends 11112012, but nothing is saved or downloaded.
			if (result != null) {
				for (PlugBindingInfo info : result) {
					WifiPlug wp = new WifiPlug();
					wp.setGroup(Integer.valueOf(info.getGroup()));
					wp.setToken(info.getDevice_token());
					wp.setRemote_id(info.getRemote_id());
					wp.setWifissid(info.getWifi_name());
					// Each plug is marked as uploaded because it came from the server.
					wp.setUpload(true);
					WifiPlugOperatorImpl.getInstance(runnable.clickListener.activity.getApplicationContext()).saveWifiPlug(wp);
				}
				// The remote download runs on its own thread so this callback can send the result
				// message right away.
				new Thread(new WifiPlugSaveRunnable(this, result)).start();
			}
		} else {
			msg.what = 11112014;			
		}
		// The result message goes out for both success and failure.
		runnable.clickListener.activity.uiHandler.sendMessage(msg);
	}
}
