package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

/**
 * Loads the current box's apps, which tell whether its video player is installed.
 */
final class LoadUserTask implements Runnable {

	final TuziVideoCategoryListActivity activity;

	LoadUserTask(TuziVideoCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		OttClient client = IControlApplication.getOttClient();
		if (client != null && client.getChannels().isEmpty()) {
			client.loadChannels();
		}
	}
}
