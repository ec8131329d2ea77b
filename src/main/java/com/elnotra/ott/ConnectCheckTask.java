/*
 * Calls OttServerUtils.installServer for the owner's client IP and session on a worker thread,
 * then sends message 200 to the handler on success or 300 on failure.
 */
package com.elnotra.ott;

import android.os.Handler;

/**
 * 连接检查任务
 *
 */
final class ConnectCheckTask implements Runnable {

	final OttServerChecker owner;
	final String session;
	final Handler handler;

	ConnectCheckTask(OttServerChecker owner, String session, Handler handler) {
		this.owner = owner;
		this.session = session;
		this.handler=handler;
	}

	@Override
	public final void run() {
		if (OttServerUtils.installServer(owner.server.getIp(), session)) {//安装服务端
			handler.sendEmptyMessage(200);
		} else {
			handler.sendEmptyMessage(300);
		}
		
	}
}
