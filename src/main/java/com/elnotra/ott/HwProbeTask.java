/*
 * Probes TCP port 9001 on the client's IP with a 2-second connect timeout and records the result
 * with setSupportHw: true when the connect succeeds, false on any exception, including resolution
 * failure.
 */
package com.elnotra.ott;

import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * hw探测任务
 * 
 */
final class HwProbeTask implements Runnable {

	final OttClient server;

	HwProbeTask(OttClient server) {
		this.server = server;
	}

	@Override
	public final void run() {
		try {
			Socket yunosSocket = new Socket();
			yunosSocket.connect(new InetSocketAddress(InetAddress.getByName(server.getIp()), 9001), 2000);
			server.setSupportHw(true);
			Log.e("Istb", server.getIp()+":support hw!");
			yunosSocket.close();
		} catch (Exception e) {
			server.setSupportHw(false);
			Log.e("Istb", server.getIp()+":unsupport hw!"+e.toString());
		}
	}
}
