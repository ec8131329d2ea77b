package com.elnotra.standardremote;

/**
 * Ticks the row animation of a RemoteListAdapter every 500 ms until running is cleared.
 */
final class AnimationThread extends Thread {

	volatile boolean running = true;

	final RemoteListAdapter adapter;

	private AnimationThread(RemoteListAdapter adapter) {
		this.adapter = adapter;
	}

	AnimationThread(RemoteListAdapter adapter, byte flag) {
		this(adapter);
	}

	@Override
	public final void run() {
		while (running) {
			try {
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// animateStatus runs on the looper thread that built the adapter.
			adapter.handler.sendEmptyMessage(0);
		}
	}
}
