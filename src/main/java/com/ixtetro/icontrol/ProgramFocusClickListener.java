/*
 * On click, moves focus onto the activity's right layout and then saves the channel group.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class ProgramFocusClickListener extends BaseClickListener {

	final TvProgramActivity activity;

	ProgramFocusClickListener(TvProgramActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		// Pulling focus away first makes a number field that is being edited lose focus, so
		// ChannelNumFocusListener stores its text before saveChannelGroup runs.
		activity.rightLayout.setFocusable(true);
		activity.rightLayout.setFocusableInTouchMode(true);
		activity.rightLayout.requestFocus(); // 取消抢焦点。
		activity.saveChannelGroup();
	}
}
