/*
 * Saves the chosen sensitivity, broadcasts it under the sensitivity-changed action, and sets the
 * row's label to the name of the matching sensitivity.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.Sensitivity;
import com.elnotra.util.AppPreferences;
import com.elnotra.view.SeekBarSettingView;

/**
 * Saves the ZaZa sensitivity picked in the dialog and tells the audio device.
 */
final class SensivityOkListener implements DialogInterface.OnClickListener {
	final MoreSeniorSettingsActivity activity;
	final SeekBarSettingView settingView;

	SensivityOkListener(MoreSeniorSettingsActivity activity, SeekBarSettingView settingView) {
		this.activity = activity;
		this.settingView = settingView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int value = settingView.getValue();
		// The value is committed before the broadcast, so a receiver that reads the preference
		// gets the new value.
		AppPreferences.getInstance().getPreferences().edit().putInt("vaiable_zaza_sensivity", value).commit();
		Intent intent = new Intent("com.elnotra.dev.audiodevice.action.zaza_sensivity_cahnged");
		intent.putExtra("com.elnotra.dev.audiodevice.action.zaza_sensivity", value);
		activity.sendBroadcast(intent);
		// The label shows the name of the Sensitivity built from the raw value, not the number.
		activity.sensivityText.setText(DeviceChecker.getSensitivityName(Sensitivity.fromValue(value)));
		dialog.dismiss();
	}
}
