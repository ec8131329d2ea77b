/*
 * Close-button handler that finishes StarActivity with RESULT_CANCELED; the result is set before
 * finish so the caller receives it.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class StarActivityCloseListener extends BaseClickListener {

	final StarActivity activity;

	StarActivityCloseListener(StarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {

		activity.setResult(StarActivity.RESULT_CANCELED);
		activity.finish();
	}

}
