/*
 * Sends the tapped channel to the remote outside the click handler. The channel id comes from the
 * parent listener, and the config and remote come from that listener's adapter.
 */
package com.elnotra.view;

import com.elnotra.util.RemoteSender;
import com.ixtetro.icontrol.util.Logger;

final class ChannelTestRunnable implements Runnable {
    final ChannelPlayClickListener parent;

    ChannelTestRunnable(ChannelPlayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Logger.debug("TvProgramListAdapter", "getView......点击频道信息区域发送测试信号.........cNum.getChannel_id() = " + this.parent.channel.getChannel_id() + ",mRemote = " + this.parent.owner.remote);            
        // All values are read when this runs, so an updateAll on the adapter before then changes
        // which config is sent.
        RemoteSender.getInstance().sendChannel(this.parent.channel.getChannel_id(), this.parent.owner.config, this.parent.owner.remote);
    }
}
