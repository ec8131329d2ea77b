/*
 * Closes TvForenoticeSearchActivity when the bound back view is clicked.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class SearchBackClickListener extends BaseClickListener {

	final TvForenoticeSearchActivity activity;

	SearchBackClickListener(TvForenoticeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		activity.finish();
	}
}
