/*
 * Runnable that passes the owning task's target data to OttClient.isTvHelperInstalled and discards
 * the boolean result.
 */
package com.elnotra.ott;

final class ApplyIconRunnable implements Runnable {
		
	final ApplyIconTask owner;
	final OttClient manager;
		
	ApplyIconRunnable(ApplyIconTask owner, OttClient manager) {
		this.owner = owner;
		this.manager = manager;
	}

	@Override
	public final void run() {
		manager.isTvHelperInstalled(owner.target.getData());
	}
}
