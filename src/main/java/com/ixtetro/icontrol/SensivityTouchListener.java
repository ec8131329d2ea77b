/*
 * Colours the sensitivity row with the list section colour while a finger is down on the watched
 * view, and clears it again on release or cancel.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.assistant.icontrol.R;

/**
 * Highlights the ZaZa sensitivity row of the senior settings while it is pressed.
 */
final class SensivityTouchListener implements View.OnTouchListener {
	final MoreSeniorSettingsActivity activity;

	SensivityTouchListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.sensivityLayout.setBackgroundColor(activity.getResources().getColor(R.color.list_section));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			activity.sensivityLayout.setBackgroundColor(0);
		}
		// Returning false leaves the event unconsumed, so the view still handles it, for example
		// as a click.
		return false;
	}
}
