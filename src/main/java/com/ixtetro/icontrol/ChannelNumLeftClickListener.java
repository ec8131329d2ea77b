/*
 * Click handler that only calls finish on the activity, returning to the screen below it in the
 * task.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Back button: leaves without saving the channel numbers.
 */
final class ChannelNumLeftClickListener extends BaseClickListener
{
	final RoomlConfigChannelNumActivity activity;

	ChannelNumLeftClickListener(RoomlConfigChannelNumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v)
	{
		activity.finish();
	}
}
