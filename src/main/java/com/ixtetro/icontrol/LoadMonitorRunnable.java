package com.ixtetro.icontrol;

/**
 * Watches the welcome screen from a background thread: when it is still open after the time
 * limit, MSG_TIMEOUT makes it open the main page.
 */
final class LoadMonitorRunnable implements Runnable {
	private static final long TIMEOUT = 10000L;
	final WelcomeActivity activity;

	LoadMonitorRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		long waited = 0;
		while (waited < TIMEOUT) {
			if (activity.isFinishing() || activity.destroyed) {
				return;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				return;
			}
			waited += 200;
		}
		if (!activity.isFinishing() && !activity.destroyed) {
			activity.handler.sendEmptyMessage(WelcomeActivity.MSG_TIMEOUT);
		}
	}
}
