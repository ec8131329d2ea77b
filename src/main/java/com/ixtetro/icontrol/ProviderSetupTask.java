package com.ixtetro.icontrol;

/**
 * Runs once manual provider setup has been opened: the waiting dialog of this screen is closed.
 */
final class ProviderSetupTask implements Runnable {
	final StbProviderSelectActivity activity;

	ProviderSetupTask(StbProviderSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
