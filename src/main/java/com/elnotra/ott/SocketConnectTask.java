package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.io.DataOutputStream;
import java.net.InetSocketAddress;

/**
 * Connects the activity's socket to the helper on the current box (port 7778) and keeps its
 * output stream.
 */
final class SocketConnectTask implements Runnable {
	final RemoteControlActivity activity;

	SocketConnectTask(RemoteControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		OttClient client = IControlApplication.getOttClient();
		if (client == null) {
			return;
		}
		try {
			activity.socket.connect(new InetSocketAddress(client.getIp(), ByteEncoder.PORT), 10000);
			activity.output = new DataOutputStream(activity.socket.getOutputStream());
		} catch (Exception e) {
			Log.e("RemoteControlActivity", "connect to server failed!" + e);
		}
	}
}
