/*
 * Stores the seek bar's value as the key sending interval and shows it in milliseconds on the
 * settings screen.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.util.AppPreferences;
import com.elnotra.view.SeekBarSettingView;

/**
 * Saves the key sending interval picked in the dialog.
 */
final class SendingIntervalOkListener implements DialogInterface.OnClickListener {
	final MoreSeniorSettingsActivity activity;
	final SeekBarSettingView settingView;

	SendingIntervalOkListener(MoreSeniorSettingsActivity activity, SeekBarSettingView settingView) {
		this.activity = activity;
		this.settingView = settingView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int value = settingView.getValue();
		// The int is widened to long for putLong, and commit writes it at once on this thread.
		AppPreferences.getInstance().getPreferences().edit().putLong("vaiable_sending_interval", value).commit();
		// For example, a value of 300 shows as "300 ms".
		activity.intervalText.setText(value + " ms");
		dialog.dismiss();
	}
}
