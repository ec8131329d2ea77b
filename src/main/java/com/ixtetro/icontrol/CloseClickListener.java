/*
 * Closes TvForenoticeMoreActivity when the bound view is clicked, through BaseClickListener's
 * onViewClick hook.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class CloseClickListener extends BaseClickListener {

	final TvForenoticeMoreActivity activity;
	
	CloseClickListener(TvForenoticeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		activity.finish();
	}
}
