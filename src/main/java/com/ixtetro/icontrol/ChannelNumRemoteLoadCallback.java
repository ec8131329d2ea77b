package com.ixtetro.icontrol;

import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemoteDownloadListener;

/**
 * The room's remote, downloaded because it was not stored: it is stored and the list is shown.
 * Without it the list is shown too, only the channel keys cannot be sent.
 */
final class ChannelNumRemoteLoadCallback implements RemoteDownloadListener
{
	final RoomlConfigChannelNumActivity activity;

	ChannelNumRemoteLoadCallback(RoomlConfigChannelNumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onRemoteDownloaded(int code, Remote remote)
	{
		if (code == 10000 && remote != null)
		{
			DataManager.getInstance().saveRemote(remote);
			activity.remote = remote;
			RoomlConfigChannelNumActivity.markRemoteReady(activity);
		}
		if (!activity.isDestroyed())
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}
}
