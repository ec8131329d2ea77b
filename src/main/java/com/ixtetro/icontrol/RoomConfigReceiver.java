package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A room config was edited or deleted elsewhere: the list is rebuilt.
 */
final class RoomConfigReceiver extends BroadcastReceiver
{
	final RoomConfigMainActivity activity;

	RoomConfigReceiver(RoomConfigMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		activity.initChannelList();
	}
}
