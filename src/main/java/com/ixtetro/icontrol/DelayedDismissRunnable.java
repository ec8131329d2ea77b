/*
 * Waits 600 ms, then sends code 1111113, which ActivityMessageHandler turns into closing the
 * sliding drawer.
 */
package com.ixtetro.icontrol;

final class DelayedDismissRunnable implements Runnable{
	final BaseRemoteActivity activity;
	DelayedDismissRunnable(BaseRemoteActivity activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		try {
			// The sleep blocks its thread, so this must run on a worker thread and not the UI
			// thread.
			Thread.sleep(600);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1111113));
	}
}
