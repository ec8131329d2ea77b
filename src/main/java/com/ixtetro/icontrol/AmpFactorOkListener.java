/*
 * OK handler of the amp factor dialog; it reads the seek bar setting's value and sets it on the
 * AudioDevice instance got through the application context.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.dev.AudioDevice;
import com.elnotra.view.SeekBarSettingView;

/**
 * Hands the ZaZa amp factor picked in the dialog (percent) to the audio device.
 */
final class AmpFactorOkListener implements DialogInterface.OnClickListener {
	final MoreSeniorSettingsActivity activity;
	final SeekBarSettingView settingView;

	AmpFactorOkListener(MoreSeniorSettingsActivity activity, SeekBarSettingView settingView) {
		this.activity = activity;
		this.settingView = settingView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int value = settingView.getValue();
		// Dividing by 100f turns percent into a fraction, so 75 becomes 0.75; integer division
		// would give 0.
		AudioDevice.getInstance(activity.getApplicationContext()).setAmpFactor(value / 100f);
		dialog.dismiss();
	}
}
