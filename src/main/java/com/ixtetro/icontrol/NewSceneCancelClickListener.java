package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Cancel of the new-scene confirmation: the name and image can still be changed.
 */
final class NewSceneCancelClickListener implements DialogInterface.OnClickListener {
	final AddSceneSaveClickListener outer;

	NewSceneCancelClickListener(AddSceneSaveClickListener outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
