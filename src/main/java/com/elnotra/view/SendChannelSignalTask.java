/*
 * Runnable that sends a test signal for one channel. It passes the channel id, the adapter's
 * ChannelConfig and its remote to RemoteSender. setChannelNum submits it to ConfigLoader.
 */
package com.elnotra.view;

import com.elnotra.util.RemoteSender;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.util.Logger;

final class SendChannelSignalTask implements Runnable {

	final ChannelNum cNum;
	final TvForenoticeAdapter adapter;

	SendChannelSignalTask(TvForenoticeAdapter adapter, ChannelNum cNum) {
		this.adapter = adapter;
		this.cNum = cNum;
	}

	@Override
	public final void run() {

		Logger.debug("TvForenoticeGridAdapter", "getView......点击频道信息区域发送测试信号........." + "cNum.getChannel_id() = " + cNum.getChannel_id() + ",mRemote = " + adapter.remote);
		// The adapter fields are read when run executes, not when the task is created.
		RemoteSender.getInstance().sendChannel(cNum.getChannel_id(), adapter.channelConfig, adapter.remote);

	}

}
