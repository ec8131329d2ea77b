/*
 * Closes the channel-list screen on click, first setting result code -1, which is
 * Activity.RESULT_OK, for the caller.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class FinishClickListener extends BaseClickListener {

	final TvForenoticeForChannelListActivity activity;

	FinishClickListener(TvForenoticeForChannelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.setResult(-1);
		activity.finish();
	}
}
