/*
 * Background thread that probes one WifiPlug. It picks a communicator and requests device info,
 * then leaves the rest to PlugConnectCallback and PlugStatusCallback. Those callbacks write into
 * plug and report to handler as message 1 (state 1) or message 2 (state 3 or 0). The fields are
 * package-private so the callbacks can read them.
 */
package com.elnotra.view.fragment;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.iot.api.PlugCommunicator;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;
import com.ixtetro.wifi.plug.WifiPlug;

public final class PlugConnectThread extends Thread {

	WifiPlug plug;
	PlugCommunicator plugConnector;
	Handler handler;
	Context context;
	String userToken;

	public PlugConnectThread(Context context,String userToken, WifiPlug plug,
			Handler h) {
		this.plug = plug;
		this.handler = h;
		this.context = context;
		this.userToken = userToken;
	}

	@Override
	public final void run() {
		// The thread was built without a Runnable target, so this call does nothing.
		super.run();
		Log.e("插座", "插座的网络： "+this.plug.getWifissid()+"----token:"+this.plug.getToken());
		// Use CoAP when connected to the plug's own network, MQTT otherwise
		if(!WifiUtil.isConnectedTo(this.plug.getWifissid())){
			// The MQTT communicator comes from getInstance, while the CoAP one is constructed anew
			// on each run.
			this.plugConnector = MqttPlugCommunicator.getInstance(userToken,
					plug, context);
		}else{
			Log.e("插座", "插座的网络：   coap"+"----token:"+this.plug.getToken());
			this.plugConnector = new CoapPlugCommunicator(userToken,
					plug, context);
		}

		this.plugConnector
				.getDeviceInfo(new PlugConnectCallback(this));
		Log.e("主控面板刷新" ,
				(new StringBuilder("countDown")).append(plug.getToken())
						.toString());
	}

}
