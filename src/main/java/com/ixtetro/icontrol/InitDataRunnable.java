package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;

/**
 * Loads the user, the infrared devices and the scenes in the background while the welcome screen
 * shows; the main page skips this loading when it starts within 2 s of the welcome screen.
 */
final class InitDataRunnable implements Runnable {
	final WelcomeActivity activity;

	InitDataRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		IControlApplication app = (IControlApplication) activity.getApplicationContext();
		IControlApplication.prepareDataLoading();
		app.loadIrConfig();
		IControlApplication.loadScenes();
	}
}
