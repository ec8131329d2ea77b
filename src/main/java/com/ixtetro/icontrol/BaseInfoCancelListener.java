package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Leaves the sex and birthday editing without saving.
 */
final class BaseInfoCancelListener extends BaseClickListener {
	final ActivityUser activity;

	BaseInfoCancelListener(ActivityUser activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.exitInfoEditing();
	}
}
