/*
 * Runs "adb connect" against the client's resolved IP on its own thread and calls markConnected on
 * the OttClient when the output contains "connected"; if the host cannot be resolved, it returns
 * without changing anything.
 */
package com.elnotra.ott;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * ADB连接任务
 * 
 */
final class AdbConnectTask implements Runnable {

	final OttClient server;

	AdbConnectTask(OttClient server) {
		this.server = server;
	}

	@Override
	public final void run() {
		Log.v("123456","contect12345678901sadas2"+server.getIp());
		String output;
		try {
			output = AdbShell.exec("adb connect " + InetAddress.getByName(server.getIp()).getHostAddress());
		} catch (UnknownHostException e) {
			return;
		}
		if (output != null && output.contains("connected")) {
			server.markConnected();
		}
	}
}
