/*
 * Click listener that closes the TV detail activity.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.BaseClickListener;

final class FinishClickListener extends BaseClickListener {
	
	final TuziVideoTvDetailActivity activity;
	
	FinishClickListener(TuziVideoTvDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.finish();
	}
}
