/*
 * Gives the activity's layoutBack view a pressed look while a touch is held: a dark colour on
 * press, and the selection drawable again on release or cancel.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.assistant.icontrol.R;

final class ButtonTouchHighlightListener implements OnTouchListener {

	final AutoMatchRemoteActivity activity;

	ButtonTouchHighlightListener(AutoMatchRemoteActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.layoutBack.setBackgroundResource(R.color.color_dark_1);
		} else if ((event.getAction() == MotionEvent.ACTION_UP)
				|| (event.getAction() == MotionEvent.ACTION_CANCEL)) {
			activity.layoutBack.setBackgroundResource(R.drawable.listview_seleted);
		}
		// Returning false leaves the event unconsumed, so the view's normal click handling still
		// runs.
		return false;
	}
}
