package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The standard remote variant has only the IR page, so its underline stays the only one shown.
 */
final class StandardPageChangeListener implements ViewPager.OnPageChangeListener {
	final MachineTypeSelectActivityForStandard activity;

	StandardPageChangeListener(MachineTypeSelectActivityForStandard activity) {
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
		activity.irControlLine.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
		activity.wifiControlLine.setVisibility(View.INVISIBLE);
		activity.standardLine.setVisibility(View.INVISIBLE);
	}
}
