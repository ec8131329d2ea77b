/*
 * Flips the stored menu OK flag and then redraws its button.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.AppPreferences;

/**
 * Turns the menu OK end on or off.
 */
final class MenuOkClickListener extends BaseClickListener {
	final MoreSeniorSettingsActivity activity;

	MenuOkClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		// The new value negates the current app.isMenuOkEnabled(); commit is synchronous, so it is
		// stored before updateMenuOkButton runs.
		AppPreferences.getInstance().getPreferences().edit()
				.putBoolean("vaiable_menu_ok_enabled", !activity.app.isMenuOkEnabled()).commit();
		activity.updateMenuOkButton();
	}
}
