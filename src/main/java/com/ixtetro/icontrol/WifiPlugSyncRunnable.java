package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.plug.client.PlugClient;

/**
 * Runs on the thread WifiPlugSyncClickListener starts and asks PlugClient for the user's
 * authorized plugs.
 */
final class WifiPlugSyncRunnable implements Runnable {
	final WifiPlugSyncClickListener clickListener;
	WifiPlugSyncRunnable(WifiPlugSyncClickListener listener){
		clickListener = listener;
	}
	@Override
	public final void run() {
		final PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());
		// getUser is dereferenced here because the click listener checks it is non-null before
		// starting this thread.
		plugClient.loadAuthedDevices(UserManager.getInstance().getUser().getToken(), new WifiPlugSyncCallback(this));
	}
}
