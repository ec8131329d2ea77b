package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the back button while it is pressed.
 */
final class ChannelNumLeftTouchListener implements View.OnTouchListener
{
	final RoomlConfigChannelNumActivity activity;

	ChannelNumLeftTouchListener(RoomlConfigChannelNumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			v.setAlpha(0.5f);
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			v.setAlpha(1f);
		// The click listener still gets the touch.
		return false;
	}
}
