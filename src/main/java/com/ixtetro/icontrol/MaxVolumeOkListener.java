/*
 * Commits the slider's value when OK is pressed: it is written to preferences, broadcast with the
 * same action and extra as the live preview, shown as a percentage (80 shows as "80%"), and the
 * dialog closes.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.util.AppPreferences;
import com.elnotra.view.SeekBarSettingView;

/**
 * Saves the ZaZa maximum volume picked in the dialog and tells the audio device.
 */
final class MaxVolumeOkListener implements DialogInterface.OnClickListener {
	final MoreSeniorSettingsActivity activity;
	final SeekBarSettingView settingView;

	MaxVolumeOkListener(MoreSeniorSettingsActivity activity, SeekBarSettingView settingView) {
		this.activity = activity;
		this.settingView = settingView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int value = settingView.getValue();
		// commit writes synchronously, so the value is stored before the broadcast goes out.
		AppPreferences.getInstance().getPreferences().edit().putInt("vaiable_zaza_max_volume", value).commit();
		Intent intent = new Intent("com.elnotra.dev.audiodevice.action.zaza_max_volume_cahnged");
		intent.putExtra("com.elnotra.dev.audiodevice.action.zaza_max_volume", value);
		activity.sendBroadcast(intent);
		activity.volumeText.setText(value + "%");
		dialog.dismiss();
	}
}
