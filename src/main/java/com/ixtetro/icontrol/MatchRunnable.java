package com.ixtetro.icontrol;

/**
 * Runnable wrapper that calls cancelDiy on the activity on whichever thread runs it.
 */
final class MatchRunnable implements Runnable {

	final AutoMatchRemoteActivity activity;

	MatchRunnable(AutoMatchRemoteActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.cancelDiy();
	}
}
