package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Add button: opens the editor for a new room config.
 */
final class RoomConfigRightClickListener extends BaseClickListener
{
	final RoomConfigMainActivity activity;

	RoomConfigRightClickListener(RoomConfigMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v)
	{
		activity.startActivityForResult(new Intent(activity, RoomConfigEditActivity_.class), 0);
	}
}
