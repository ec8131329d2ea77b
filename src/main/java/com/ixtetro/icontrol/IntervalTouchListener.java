/*
 * Highlights the interval row with the list_section colour while a press lasts, and clears it when
 * the press ends or is cancelled.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.assistant.icontrol.R;

/**
 * Highlights the key sending interval row of the senior settings while it is pressed.
 */
final class IntervalTouchListener implements View.OnTouchListener {
	final MoreSeniorSettingsActivity activity;

	IntervalTouchListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.intervalLayout.setBackgroundColor(activity.getResources().getColor(R.color.list_section));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Colour 0 is transparent, which removes the highlight; CANCEL is handled as well, so
			// an interrupted press doesn't leave the row lit.
			activity.intervalLayout.setBackgroundColor(0);
		}
		// False leaves the event unconsumed, so the view still handles it as usual.
		return false;
	}
}
