package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * OK of the new-scene confirmation: the scene is created once (the button is disabled first) and
 * becomes the current one.
 */
final class NewSceneConfirmClickListener implements DialogInterface.OnClickListener {
	final AddSceneSaveClickListener outer;

	NewSceneConfirmClickListener(AddSceneSaveClickListener outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		outer.activity.addButton.setEnabled(false);
		outer.activity.createScene();
	}
}
