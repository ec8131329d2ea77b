package com.ixtetro.icontrol;

import java.util.List;

/**
 * Downloads remotes for the plugs from a successful sync, starting at index 0, using the
 * activity's application context and uiHandler.
 */
final class WifiPlugSaveRunnable implements Runnable {
	final WifiPlugSyncCallback callback;
	final List plugs;
	WifiPlugSaveRunnable(WifiPlugSyncCallback callback, List plugs){
		this.callback = callback;
		this.plugs = plugs;
	}
	@Override
	public final void run() {
		// The activity is reached through the chain callback, runnable, click listener.
		TiQiaLoginActivity_.downloadRemotes(plugs, 0,
				callback.runnable.clickListener.activity.getApplicationContext(), callback.runnable.clickListener.activity.uiHandler);
	}
}
