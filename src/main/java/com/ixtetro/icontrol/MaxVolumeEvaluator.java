package com.ixtetro.icontrol;

import android.content.Intent;

import com.elnotra.view.SeekBarSettingView;

/**
 * Tries each ZaZa maximum volume the slider moves to at once on the audio device; OK keeps it.
 */
final class MaxVolumeEvaluator implements SeekBarSettingView.ProgressChangedEvaluator {
	final MoreSeniorSettingsActivity activity;

	MaxVolumeEvaluator(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBarSettingView view, int value) {
		Intent intent = new Intent("com.elnotra.dev.audiodevice.action.zaza_max_volume_cahnged");
		intent.putExtra("com.elnotra.dev.audiodevice.action.zaza_max_volume", value);
		activity.sendBroadcast(intent);
	}
}
