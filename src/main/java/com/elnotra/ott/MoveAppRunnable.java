/*
 * Sends a reorder's from and to positions to the OttClient, when one exists, from the thread
 * started by the reorder listener so the call stays off the UI thread.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

final class MoveAppRunnable implements Runnable {
	
	final AppListReorderListener owner;
	final int from;
	final int to;
	
	MoveAppRunnable(AppListReorderListener owner, int from, int to) {
		this.owner = owner;
		this.from = from;
		this.to = to;
	}

	@Override
	public final void run() {
		if (IControlApplication.getOttClient() != null)
			IControlApplication.getOttClient().sendPosition(from, to);
	}
}
