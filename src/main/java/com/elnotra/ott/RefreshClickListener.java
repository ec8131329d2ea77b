/*
 * Retry button listener that starts the main activity's data load again.
 */
package com.elnotra.ott;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	
	final WifiMainActivity activity;
	
	RefreshClickListener(WifiMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadData();		
	}
}
