/*
 * Queries the plug's timer tasks when run. It uses a direct CoAP communicator while connected to
 * the plug's Wi-Fi SSID and the shared MQTT communicator otherwise. It needs a user set in
 * UserManager, since the user's token is read before either communicator is built.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;

final class TimerTaskQueryRunnable implements Runnable {

	TimerTaskQueryRunnable(IxtetroWifiPlugTimerTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() 
	{
		// local connection to the plug's network goes direct, otherwise through the cloud
		(WifiUtil.isConnectedTo(activity.wifiPlug.getWifissid())
				? new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), activity.wifiPlug, activity.getApplicationContext())
				: MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), activity.wifiPlug, activity.getApplicationContext()))
				.getTimerTasks(new TimerTaskQueryCallback(this));
	}

	/**
	 * Package-visible so TimerTaskQueryCallback can reach the activity's plug and context.
	 */
	final IxtetroWifiPlugTimerTaskActivity activity;
}
