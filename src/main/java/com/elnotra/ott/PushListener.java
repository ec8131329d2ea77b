package com.elnotra.ott;

/**
 * 推送监听线程: receives the box's push packets one after another while the service runs. It starts
 * when created.
 */
final class PushListener extends Thread {

	final ReceiveServerPushMessage service;

	PushListener(ReceiveServerPushMessage service) {
		this.service = service;
		setDaemon(true);
		start();
	}

	@Override
	public final void run() {
		while (service.running) {
			ReceiveServerPushMessage.receivePushMessage(service);
		}
	}
}
