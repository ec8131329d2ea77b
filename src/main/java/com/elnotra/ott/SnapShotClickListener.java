/*
 * Reload button of the screenshot screen: shows the progress bar and asks the activity to fetch
 * the box's screen again; SnapShotHandler hides the bar on message 0 or 1.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * The action button loads the box's screen again.
 */
final class SnapShotClickListener extends BaseClickListener {

	final SnapShotActivity activity;

	SnapShotClickListener(SnapShotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.startLoadingDevice();
	}
}
