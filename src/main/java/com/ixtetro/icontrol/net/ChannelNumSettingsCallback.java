package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;

import java.util.List;

/**
 * 服务商频道编号加载回调: the provider's settings and channel numbers, both null on failure.
 */
public interface ChannelNumSettingsCallback {
    void onResult(ChannelNumSettings settings, List<ChannelNum> channelNums);
}
