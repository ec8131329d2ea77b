package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Closes the "already in this scene" notice; the user may pick another provider.
 */
final class ExistSceneDismissListener implements DialogInterface.OnClickListener {
	final StbProviderSelectActivity activity;

	ExistSceneDismissListener(StbProviderSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
