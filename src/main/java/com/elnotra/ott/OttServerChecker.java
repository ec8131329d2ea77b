/*
 * Implements ServerCheckCallback for one OttClient by running a new ConnectCheckTask thread on
 * each checkServer call.
 */
package com.elnotra.ott;

import android.os.Handler;

/**
 * OTT服务端检测器
 * 
 */
final class OttServerChecker implements ServerCheckCallback {

	final OttClient server;

	OttServerChecker(OttClient client) {
		server = client;
	}

	@Override
	public final void checkServer(String session, Handler handler) {
		new Thread(new ConnectCheckTask(this, session, handler)).start();
	}
}
