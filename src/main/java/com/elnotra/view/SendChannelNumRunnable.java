package com.elnotra.view;

import com.elnotra.util.RemoteSender;
import com.ixtetro.icontrol.tv.entity.ChannelNum;

/**
 * Sends the channel's number (just changed) to the TV, so the user sees whether it is right.
 */
final class SendChannelNumRunnable implements Runnable {
    final TvProgramListAdapter owner;
    final ChannelNum channel;

    SendChannelNumRunnable(TvProgramListAdapter owner, ChannelNum channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public final void run() {
        if (owner.remote != null) {
            RemoteSender.getInstance().switchChannel(owner.remote, channel.getNum());
        }
    }
}
