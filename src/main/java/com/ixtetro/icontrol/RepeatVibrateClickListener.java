/*
 * Each click flips the stored repeat-key vibration setting and then has the senior settings screen
 * update its toggle button.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.UserManager;

/**
 * Turns the vibration of repeated (held) keys on or off.
 */
final class RepeatVibrateClickListener extends BaseClickListener {
	final MoreSeniorSettingsActivity activity;

	RepeatVibrateClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		UserManager.setRepeatVibrateEnabled(!UserManager.isRepeatVibrateEnabled());
		// This runs after the write, so anything read here sees the new value.
		activity.updateRepeatVibrateButton();
	}
}
