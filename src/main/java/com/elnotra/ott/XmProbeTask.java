/*
 * Probes TCP port 6091 on the client's IP with a 2-second timeout and calls setSupportXm(true) on
 * connect, or false on any exception; OttClient.init reads that flag to cut its setup short.
 */
package com.elnotra.ott;

import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * xm探测任务
 *
 */
final class XmProbeTask implements Runnable {

	final OttClient server;

	XmProbeTask(OttClient server) {
		this.server = server;
	}

	@Override
	public final void run() {
		try {
			Socket yunosSocket = new Socket();
			yunosSocket.connect(new InetSocketAddress(InetAddress.getByName(server.getIp()), 6091), 2000);
			server.setSupportXm(true);
			Log.e("Istb", server.getIp()+":support xm!");
			yunosSocket.close();
		} catch (Exception e) {
			server.setSupportXm(false);
		}
	}
}
