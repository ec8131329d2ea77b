/*
 * Each tap flips the stored setting in UserManager, then has the activity redraw the button from
 * it.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.UserManager;

/**
 * Turns the digital head on or off.
 */
final class DigitalHeadClickListener extends BaseClickListener {
	final MoreSeniorSettingsActivity activity;

	DigitalHeadClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		UserManager.setDigitalHeadEnabled(!UserManager.isDigitalHeadEnabled());
		// Called after the write so the button shows the new value.
		activity.updateDigitalHeadButton();
	}
}
