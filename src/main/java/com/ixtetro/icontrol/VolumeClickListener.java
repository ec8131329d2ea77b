/*
 * Click listener on the senior settings that opens the static maximum volume dialog for this
 * activity.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Opens the ZaZa maximum volume dialog.
 */
final class VolumeClickListener extends BaseClickListener {
	final MoreSeniorSettingsActivity activity;

	VolumeClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		MoreSeniorSettingsActivity.showMaxVolumeDialog(activity);
	}
}
