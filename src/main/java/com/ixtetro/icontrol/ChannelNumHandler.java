package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

/**
 * 0: the channel numbers (and, when it could be had, the remote) are ready; the list is shown.
 * -1: the channel numbers could not be loaded.
 */
final class ChannelNumHandler extends Handler
{
	final RoomlConfigChannelNumActivity activity;

	ChannelNumHandler(RoomlConfigChannelNumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (activity.isDestroyed())
			return;
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		if (msg.what == 0)
		{
			RoomlConfigChannelNumActivity.initChannelNumList(activity);
			RoomlConfigChannelNumActivity.showLetter(activity);
		}
	}
}
