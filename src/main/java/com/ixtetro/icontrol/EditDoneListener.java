package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * The done button shared by both edit modes: checks and sends the edits.
 */
final class EditDoneListener extends BaseClickListener {
	final ActivityUser activity;

	EditDoneListener(ActivityUser activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		ActivityUser.submitEdit(activity);
	}
}
