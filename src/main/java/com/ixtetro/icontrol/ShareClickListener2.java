package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Opens the dialog that shares coins with another user.
 */
final class ShareClickListener2 extends BaseClickListener {
	final ActivityUser activity;

	ShareClickListener2(ActivityUser activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		ActivityUser.showShareCoinsDialog(activity);
	}
}
