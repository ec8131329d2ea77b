package com.elnotra.view;

import android.widget.CompoundButton;

/**
 * On every change, passes the switch's checked state straight to the view's notice-enabled
 * setting.
 */
final class SysNoticeCheckedListener implements CompoundButton.OnCheckedChangeListener {

	/** The view. */
	final SysNoticeView view;


	SysNoticeCheckedListener(SysNoticeView v) {
		view = v;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		view.setNoticeEnabled(isChecked);
	}
}
