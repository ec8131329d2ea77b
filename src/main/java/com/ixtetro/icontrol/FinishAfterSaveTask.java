package com.ixtetro.icontrol;

/**
 * Runs once the saved remote's screen has been opened: this screen closes.
 */
final class FinishAfterSaveTask implements Runnable {
	final StbProviderSelectActivity activity;

	FinishAfterSaveTask(StbProviderSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		activity.finish();
	}
}
