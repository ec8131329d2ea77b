package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Opens the sex and birthday editing of the account page.
 */
final class InfoEditClickListener extends BaseClickListener {
	final ActivityUser activity;

	InfoEditClickListener(ActivityUser activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.enterInfoEditing();
	}
}
