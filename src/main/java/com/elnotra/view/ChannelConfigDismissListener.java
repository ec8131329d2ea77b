/*
 * Runs when the channel-number dialog closes by any path. If the dialog was not confirmed, it puts
 * the original number back into the edited ChannelNum. Then, if DataManager still flags the
 * channel tip for this remote, it shows the activity's tip overlay and clears the flag so the
 * overlay appears only once.
 */
package com.elnotra.view;

import android.content.DialogInterface;

import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.tv.entity.ChannelNum;

final class ChannelConfigDismissListener implements DialogInterface.OnDismissListener {

	final ChannelNum channelNum;
	final int originNum;
	final TvForenoticeAdapter adapter;

	ChannelConfigDismissListener(TvForenoticeAdapter adapter, ChannelNum channelNum, int originN) {
		this.adapter = adapter;
		this.channelNum = channelNum;
		this.originNum = originN;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// configChanged is reset to false each time showChannelConfigDialog opens a dialog, so
		// Cancel or a back press restores originNum.
		if (!adapter.configChanged) {
			channelNum.setNum(originNum);
		}
		// The cast needs the adapter's context to be a BaseRemoteActivity.
		if (DataManager.getInstance().needsChannelTip(adapter.remoteId)) {
			((BaseRemoteActivity) adapter.context).showTipOverlay();
			DataManager.getInstance().clearChannelTip(adapter.remoteId);
		}

	}

}
