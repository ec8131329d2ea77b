package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * The header's back button of the programme page: leaves it the same way as the back key.
 */
final class ShowBackClickListener extends BaseClickListener {
	final TvShowActivity activity;

	ShowBackClickListener(TvShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.exitScreen();
	}
}
