/*
 * Gives the back layout pressed feedback: a dark colour on touch down and the selector drawable
 * again on release or cancel.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;

import com.assistant.icontrol.R;

final class BackgroundTouchListener implements View.OnTouchListener {
	
	final TuziVideoTvDetailActivity activity;
	
	BackgroundTouchListener(TuziVideoTvDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.backLayout.setBackgroundResource(R.color.color_dark_1);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			activity.backLayout.setBackgroundResource(R.drawable.listview_seleted);
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// receives it.
		return false;
	}
}
