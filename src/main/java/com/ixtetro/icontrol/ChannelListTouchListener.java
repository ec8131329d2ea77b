/*
 * Gives the channel-list screen's back layout a pressed look: a dark colour while a touch is down,
 * and the list selector drawable again once the touch ends or is cancelled.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.assistant.icontrol.R;

final class ChannelListTouchListener implements View.OnTouchListener {

	final TvForenoticeForChannelListActivity activity;

	ChannelListTouchListener(TvForenoticeForChannelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			activity.backLayout.setBackgroundResource(R.color.color_dark_1);
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
			activity.backLayout.setBackgroundResource(R.drawable.listview_seleted);
		// Returning false leaves the event unconsumed, so click handling on the same view still
		// runs.
		return false;
	}
}
