/*
 * Tunes the TV to a programme's channel. It looks up the channel by the programme's channel id and
 * confirms it through the adapter. It then sends the first stored channel number above zero for
 * that channel on a background task. Nothing happens without a known channel and a remote.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.ConfigLoader;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

/**
 * Switches the TV to the programme's channel, after checking (or asking for) its number.
 */
final class ForenoticeRemoteClickListener extends BaseClickListener {
    final TvForenoticeAdapter adapter;
    final TvForenotice forenotice;

    ForenoticeRemoteClickListener(TvForenoticeAdapter adapter, TvForenotice forenotice) {
        this.adapter = adapter;
        this.forenotice = forenotice;
    }

    @Override
    public final void onViewClick(View v) {
        TvChannel channel = adapter.findChannel(forenotice.getChannel_id());
        if (channel == null || adapter.remote == null) {
            return;
        }
        // The number list is read only after confirmChannel has run.
        adapter.confirmChannel(channel);
        for (ChannelNum channelNum : adapter.channelNums) {
            // Null entries and numbers of zero or less are skipped; only the first match is sent,
            // and then the loop stops.
            if (channelNum != null && channelNum.getChannel_id() == channel.getId() && channelNum.getNum() > 0) {
                ConfigLoader.getInstance().execute(new SendChannelSignalTask(adapter, channelNum));
                break;
            }
        }
    }
}
