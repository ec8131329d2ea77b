package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Opens the password fields of the account page.
 */
final class PasswordEditListener extends BaseClickListener {
	final ActivityUser activity;

	PasswordEditListener(ActivityUser activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		ActivityUser.showPasswordEdit(activity);
	}
}
