package com.ixtetro.icontrol.net;

/**
 * 频道设置上传回调: 10000 uploaded, 10003 failure, 12000 offline.
 */
public interface ChannelSettingsUploadCallback {
    void onResult(int code);
}
