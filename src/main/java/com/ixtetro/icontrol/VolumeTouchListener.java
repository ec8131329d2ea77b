/*
 * Tints the volume row with the section colour while a finger is down on it, and clears the tint
 * when the touch ends or is cancelled.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.assistant.icontrol.R;

/**
 * Highlights the ZaZa volume row of the senior settings while it is pressed.
 */
final class VolumeTouchListener implements View.OnTouchListener {
	final MoreSeniorSettingsActivity activity;

	VolumeTouchListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.volumeLayout.setBackgroundColor(activity.getResources().getColor(R.color.list_section));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Colour 0 is transparent, so the highlight goes even when a scroll cancels the touch.
			activity.volumeLayout.setBackgroundColor(0);
		}
		// False leaves the touch unconsumed, so the view's own handling, such as a click, still
		// runs.
		return false;
	}
}
