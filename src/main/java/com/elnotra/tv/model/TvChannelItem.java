package com.elnotra.tv.model;

import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

/**
 * One row of the channel list: the channel, its number on the current remote and the programme on
 * now.
 */
public final class TvChannelItem {
    private TvChannel tvChannel;
    private ChannelNum channelNum;
    private TvForenotice nowForenotice;

    public TvChannel getTvChannel() {
        return tvChannel;
    }

    public void setTvChannel(TvChannel tvChannel) {
        this.tvChannel = tvChannel;
    }

    public ChannelNum getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(ChannelNum channelNum) {
        this.channelNum = channelNum;
    }

    public TvForenotice getNowForenotice() {
        return nowForenotice;
    }

    public void setNowForenotice(TvForenotice nowForenotice) {
        this.nowForenotice = nowForenotice;
    }
}
