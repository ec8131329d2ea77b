package com.ixtetro.icontrol;

import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.net.ChannelNumSettingsCallback;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;

import java.util.List;

/**
 * The provider's channel numbers from the cloud become the room's, reconciled with the local
 * channels; then the room's remote is looked up as for a stored config.
 */
final class ChannelNumLoadCallback implements ChannelNumSettingsCallback
{
	final RoomlConfigChannelNumActivity activity;

	ChannelNumLoadCallback(RoomlConfigChannelNumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(ChannelNumSettings settings, List<ChannelNum> channelNums)
	{
		if (activity.isDestroyed())
			return;
		if (settings != null)
			activity.roomConfig.setProvider(settings);
		// A failed load leaves the numbers null, so every local channel gets a fresh entry.
		activity.roomConfig.setChannelNums(channelNums);
		activity.refreshChannelNums();
		activity.remote = DataManager.getInstance().getRemote(activity.roomConfig.getRemote_id());
		if (activity.remote != null)
		{
			RoomlConfigChannelNumActivity.markRemoteReady(activity);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		}
		else
		{
			NetworkInitializer.getInstance(activity.getApplicationContext())
					.downloadRemote(activity.roomConfig.getRemote_id(), null, new ChannelNumRemoteLoadCallback(activity));
		}
	}
}
