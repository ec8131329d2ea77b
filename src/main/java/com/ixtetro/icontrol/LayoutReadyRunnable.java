package com.ixtetro.icontrol;

/**
 * Posted on the welcome image: once the splash is laid out, the launch target is checked.
 */
final class LayoutReadyRunnable implements Runnable {
	final WelcomeActivity activity;

	LayoutReadyRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(WelcomeActivity.MSG_INIT);
	}
}
