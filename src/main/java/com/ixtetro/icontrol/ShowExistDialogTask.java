package com.ixtetro.icontrol;

import com.elnotra.entity.DialogBuilder;

/**
 * Shows the "already in this scene" notice on the UI thread, unless the screen is gone.
 */
final class ShowExistDialogTask implements Runnable {
	final StbProviderSelectActivity activity;
	final DialogBuilder dialog;

	ShowExistDialogTask(StbProviderSelectActivity activity, DialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (!activity.isDestroyed()) {
			dialog.create().show();
		}
	}
}
