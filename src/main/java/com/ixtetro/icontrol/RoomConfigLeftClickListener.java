package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Back button: makes sure a room config is current, then closes the list.
 */
final class RoomConfigLeftClickListener extends BaseClickListener
{
	final RoomConfigMainActivity activity;

	RoomConfigLeftClickListener(RoomConfigMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v)
	{
		activity.applyDefaultRoomConfig();
		activity.finish();
	}
}
