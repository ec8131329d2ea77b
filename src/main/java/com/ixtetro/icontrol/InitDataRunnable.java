package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.SceneManager;

/**
 * Loads the infrared devices, and the user and the scenes when they are not loaded yet, in the
 * background while the welcome screen shows; the main page skips this loading when it starts
 * within 2 s of the welcome screen.
 */
final class InitDataRunnable implements Runnable {
	final WelcomeActivity activity;

	InitDataRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		IControlApplication app = (IControlApplication) activity.getApplicationContext();
		app.loadIrConfig();
		if (!SceneManager.getInstance().isSceneLoaded()) {
			IControlApplication.prepareDataLoading();
			IControlApplication.loadScenes();
		}
	}
}
