/*
 * Passes the click, together with the settings screen, to that screen's static
 * showSensivityDialog.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Opens the ZaZa sensitivity dialog.
 */
final class SensivityClickListener extends BaseClickListener {
	final MoreSeniorSettingsActivity activity;

	SensivityClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		MoreSeniorSettingsActivity.showSensivityDialog(activity);
	}
}
