/*
 * Click listener that forwards the clicked view to the activity's static popup toggle.
 */
package com.elnotra.ott;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {
	
	final TuziVideoCategoryListActivity activity;
	
	CategoryClickListener(TuziVideoCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		TuziVideoCategoryListActivity.toggleCategoryPopup(activity, v);
	}
}
