/*
 * Switches the channel-list ViewPager to a fixed page when its tab is clicked; the page index is
 * set once, at construction.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class PageSelectClickListener extends BaseClickListener {

	final TvForenoticeForChannelListActivity activity;
	int pageIndex;

	PageSelectClickListener(TvForenoticeForChannelListActivity activity, int pageIndex) {
		this.pageIndex = 0;
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public final void onViewClick(View v) {
		activity.viewPager.setCurrentItem(pageIndex);
	}
}
