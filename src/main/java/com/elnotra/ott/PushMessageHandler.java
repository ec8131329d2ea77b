package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;

/**
 * 客户端注册: message 0 carries the client's Messenger in replyTo; pushes are reported to it.
 */
final class PushMessageHandler extends Handler {

	final ReceiveServerPushMessage service;

	PushMessageHandler(ReceiveServerPushMessage service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0 && msg.replyTo != null) {
			service.clientMessenger = msg.replyTo;
		}
	}
}
