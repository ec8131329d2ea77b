/*
 * Keeps the tab underlines and pageIndex in step with the pager. Swipes and tab-header clicks both
 * end up in onPageSelected.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the tab underlines and pageIndex in step with the pager: 0 IR, 1 WiFi, 2 standard remote.
 */
final class MachineTypePageListener implements ViewPager.OnPageChangeListener {
    final MachineTypeSelectActivity activity;

    MachineTypePageListener(MachineTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Other code of the activity reads pageIndex to know the current page.
        activity.pageIndex = position;
        // INVISIBLE rather than GONE keeps each underline's space, so the tab headers do not
        // shift. Exactly one line is shown for pages 0 to 2.
        activity.irControlLine.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        activity.wifiControlLine.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        activity.standardLine.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
