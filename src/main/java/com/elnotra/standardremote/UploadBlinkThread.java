package com.elnotra.standardremote;

/**
 * Ticks the upload animation of a StandardRemoteAdapter every 500 ms until running is cleared.
 */
final class UploadBlinkThread extends Thread {

	volatile boolean running = true;

	final StandardRemoteAdapter adapter;

	UploadBlinkThread(StandardRemoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		while (running) {
			try {
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}
			adapter.uiHandler.sendEmptyMessage(0);
		}
	}
}
