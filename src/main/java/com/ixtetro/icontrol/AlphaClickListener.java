/*
 * Click handler whose only work is the static showWidgetAlphaDialog call, made with the activity
 * it was built with.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Opens the widget alpha dialog.
 */
final class AlphaClickListener extends BaseClickListener {
	final MoreSeniorSettingsActivity activity;

	AlphaClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		MoreSeniorSettingsActivity.showWidgetAlphaDialog(activity);
	}
}
