/*
 * Runs BleDevice work on the given looper: -1 handles a timeout, 1 connects if the device is not
 * ready, 2 processes the queue, and any other code is ignored.
 */
package com.elnotra.dev;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DeviceMessageHandler extends Handler {
	final BleDevice device;
	
	DeviceMessageHandler(BleDevice device_, Looper looper) {
		super(looper);
		device = device_;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			device.handleTimeout();
			break;
		case 1:
			// Drops other pending 1 messages so queued connect requests collapse into this one.
			device.handler.removeMessages(1);
			if (!device.isReady()) {
				device.initialize();
				device.connectGatt();
			}
			break;
		case 2:
			device.processQueue();
			break;
		default:
			break;
		}
	}
}
