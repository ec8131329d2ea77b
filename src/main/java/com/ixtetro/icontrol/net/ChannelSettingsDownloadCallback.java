package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.ChannelSettings;

/**
 * 频道设置下载回调: the stored settings (may be null) with 10000, or null with 10003/12000.
 */
public interface ChannelSettingsDownloadCallback {
    void onResult(ChannelSettings settings, int code);
}
