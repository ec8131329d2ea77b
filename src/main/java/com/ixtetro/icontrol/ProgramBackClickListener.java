/*
 * Closes TvProgramActivity when the bound back view is clicked.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class ProgramBackClickListener extends BaseClickListener {

	final TvProgramActivity activity;

	ProgramBackClickListener(TvProgramActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		activity.finish();
	}
}
