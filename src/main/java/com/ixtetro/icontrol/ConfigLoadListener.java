package com.ixtetro.icontrol;

/**
 * Run by ConfigLoader after the background work handed to it (channel and key sends, settings
 * syncs): the main page rebuilds its menu and title (message 0) from what the work changed.
 */
final class ConfigLoadListener implements Runnable {
	final BaseRemoteActivity activity;

	ConfigLoadListener(BaseRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (!activity.isDestroyed() && activity.uiHandler != null) {
			activity.uiHandler.sendEmptyMessage(0);
		}
	}
}
