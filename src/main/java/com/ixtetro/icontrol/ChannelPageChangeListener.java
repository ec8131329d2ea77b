/*
 * Moves the tab cursor under the selected ViewPager page and records that page as the activity's
 * current tab; scroll callbacks do nothing.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

public final class ChannelPageChangeListener implements ViewPager.OnPageChangeListener {

	final TvForenoticeForChannelListActivity activity;
	int offset2;
	int offset3;
	int itemWidth;
	
	public ChannelPageChangeListener(TvForenoticeForChannelListActivity activity) {
		this.activity = activity;
		// The activity's cursorWidth and cursorOffset are read once here, so they must be set
		// before this listener is built. Each slot is the cursor width plus the offset on both
		// sides: e.g. width 100 and offset 20 give 140, so page 2 puts the cursor at leftMargin
		// 280.
		itemWidth = activity.cursorWidth + 2 * activity.cursorOffset;
		offset2 = 2 * itemWidth;
		offset3 = 3 * itemWidth;
	}
	
	@Override
	public final void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public final void onPageSelected(int arg0) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.cursor
				.getLayoutParams();
		params.leftMargin = arg0 * itemWidth;
		activity.cursor.setLayoutParams(params);
		activity.currentTab = arg0;
	}
}
