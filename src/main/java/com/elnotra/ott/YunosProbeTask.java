/*
 * Probes TCP port 13510 on the client's IP with a 2-second timeout and calls setSupportYunos(true)
 * when the connect succeeds, or false on any exception, including resolution failure.
 */
package com.elnotra.ott;

import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * yunos探测任务
 * 
 */
final class YunosProbeTask implements Runnable {

	final OttClient server;

	YunosProbeTask(OttClient server) {
		this.server = server;
	}

	@Override
	public final void run() {
		try {
			Socket yunosSocket = new Socket();
			yunosSocket.connect(new InetSocketAddress(InetAddress.getByName(server.getIp()), 13510), 2000);//尝试连接yunos端口
			server.setSupportYunos(true);
			Log.e("Istb", server.getIp()+":support yunos!");
			yunosSocket.close();
		} catch (Exception e) {
			server.setSupportYunos(false);
		}
	}
}
