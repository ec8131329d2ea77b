/*
 * Tab header click listener that switches the detail activity's ViewPager to the page index fixed
 * at construction.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.BaseClickListener;

final class TabClickListener extends BaseClickListener {
	
	final TuziVideoTvDetailActivity activity;
	
	int index = 0;
	
	TabClickListener(TuziVideoTvDetailActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onViewClick(View v) {
		activity.viewPager.setCurrentItem(index);
	}
}
