/*
 * Blocks a thread on WifiPlugFragment.refreshLatch, then sends empty message 103 to
 * refreshHandler.
 */
package com.elnotra.view.fragment;

import android.util.Log;

final class RefreshAwaitRunnable implements Runnable {

	final WifiPlugFragment fragment;

	RefreshAwaitRunnable(WifiPlugFragment wifiplugfragment) {
		fragment = wifiplugfragment;
	}

	@Override
	public final void run() {
		// If the wait throws, the stack trace is printed and the message is still sent.
		try {
			fragment.refreshLatch.await();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("\u4E3B\u63A7\u9762\u677F\u5237\u65B0", "countAwait!");
		fragment.refreshHandler.sendEmptyMessage(103);
	}
}
