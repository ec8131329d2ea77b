/*
 * Runnable whose run body is empty; the uninstall thread posts it after a failed session check.
 */
package com.elnotra.ott;

final class NoopRunnable implements Runnable {
		
	final UninstallThread owner;
		
	NoopRunnable(UninstallThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		
	}
}
