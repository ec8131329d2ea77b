/*
 * Click listener on the senior settings that flips the stored key press vibration setting.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.UserManager;

/**
 * Turns the key press vibration on or off.
 */
final class VibrateClickListener extends BaseClickListener {
	final MoreSeniorSettingsActivity activity;

	VibrateClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		UserManager.setVibrateEnabled(!UserManager.isVibrateEnabled());
		// Called after the write, so the button shows the new state.
		activity.updateVibrateButton();
	}
}
