package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.data.DataManager;

/**
 * Saves the room config with its channel numbers. It becomes the current one when there is none
 * or it replaces the current one; then the room config list is shown.
 */
final class ChannelNumOkClickListener extends BaseClickListener
{
	final RoomlConfigChannelNumActivity activity;

	ChannelNumOkClickListener(RoomlConfigChannelNumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v)
	{
		if (activity.roomConfig == null)
			return;
		DataManager.getInstance().saveChannelConfig(activity.roomConfig);
		if (activity.app.getRoomConfig() == null || activity.roomConfig.getConfig_name().equals(activity.app.getRoomConfig().getConfig_name()))
			activity.app.setRoomConfig(activity.roomConfig);
		activity.sendBroadcast(new Intent("com.elnotra.broadcast.room_config_changed"));
		Intent intent = new Intent(activity, RoomConfigMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
