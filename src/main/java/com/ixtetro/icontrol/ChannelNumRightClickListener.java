/*
 * Forwards the header's done tap to the activity's OK button, so both run through one listener.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Header done button: the same as OK.
 */
final class ChannelNumRightClickListener extends BaseClickListener
{
	final RoomlConfigChannelNumActivity activity;

	ChannelNumRightClickListener(RoomlConfigChannelNumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v)
	{
		// performClick runs whatever click listener okButton holds at this moment.
		activity.okButton.performClick();
	}
}
