package com.elnotra.dev;

import com.ixtetro.icontrol.util.Logger;

/**
 * Sleeps until wakeReceiver notifies it, then makes one receive pass per wake-up.
 */
final class ReceiverThread extends Thread {
	final DeviceHolder holder;

	ReceiverThread(DeviceHolder holder_) {
		holder = holder_;
	}

	@Override
	public final void run() {
		// keep the thread running
		while (!holder.stopped) {
			try {
				synchronized (this) {
					// pause the thread until it is woken up for a new reply
					Logger.error("DeviceHolder", "Receiver....@@@@@@......this.wait();");
					wait();
				}
				Logger.debug("DeviceHolder", "Receiver.....##########...........开始接收此次回包....");
				holder.receiveData();
			} catch (InterruptedException e) {
				Logger.error("DeviceHolder","接收异常---InterruptedException...");
				e.printStackTrace();
				// An interrupt, as reset sends, ends the thread. stopped is checked only after a
				// wake-up.
				break;
			}
		}
	}
}
