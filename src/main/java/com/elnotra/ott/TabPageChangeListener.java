/*
 * Moves the tab cursor under the selected page and records that page as the activity's current
 * index; the scroll callbacks do nothing.
 */
package com.elnotra.ott;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

		final TuziVideoTvDetailActivity activity;
	   
        int doubleWidth;
        int pageWidth;
        int tripleWidth;

        public TabPageChangeListener(TuziVideoTvDetailActivity activity) {
        	this.activity = activity;
            // One tab slot is the cover width plus an offset on each side, for example offset 10
            // and coverWidth 100 give 120. The offset and cover width are read once, so they must
            // be set on the activity before this listener is built.
            this.pageWidth = activity.offset * 2 + activity.coverWidth;
            this.doubleWidth = this.pageWidth * 2;
            this.tripleWidth = this.pageWidth * 3;
        }

        @Override
        public final void onPageScrollStateChanged(int arg0) {
        	
        }

        @Override
        public final void onPageScrolled(int arg0, float arg1, int arg2) {
        	
        }

        @Override
        public final void onPageSelected(int arg0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.cursor.getLayoutParams();
            // The cursor's left edge is slot width times page index, so page 2 with 120-pixel
            // slots gets a left margin of 240.
            params.leftMargin = (this.pageWidth * arg0);
            activity.cursor.setLayoutParams(params);
            activity.currentIndex = arg0;
        }
}
