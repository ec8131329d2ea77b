/*
 * OK button of the widget alpha dialog: it reads the slider value, stores it, shows it as a
 * percent in the settings row and closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.util.UserManager;
import com.elnotra.view.SeekBarSettingView;

/**
 * Saves the widget background alpha picked in the dialog.
 */
final class WidgetAlphaOkListener implements DialogInterface.OnClickListener {
	final MoreSeniorSettingsActivity activity;
	final SeekBarSettingView settingView;

	WidgetAlphaOkListener(MoreSeniorSettingsActivity activity, SeekBarSettingView settingView) {
		this.activity = activity;
		this.settingView = settingView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Read when OK is pressed, so the stored value is the snapped one the slider shows at that
		// moment.
		int value = settingView.getValue();
		UserManager.setWidgetAlpha(value);
		// The row text gets the same value that was stored, with a percent sign, for example 60
		// becomes "60%".
		activity.alphaText.setText(value + "%");
		dialog.dismiss();
	}
}
