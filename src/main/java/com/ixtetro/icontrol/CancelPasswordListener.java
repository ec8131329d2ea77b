/*
 * Click handler that delegates to the activity's hidePasswordEdit, which decides what the fields
 * keep.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Closes the password fields without saving.
 */
final class CancelPasswordListener extends BaseClickListener {
	final ActivityUser activity;

	CancelPasswordListener(ActivityUser activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.hidePasswordEdit();
	}
}
