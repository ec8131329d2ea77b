/*
 * Turns a cloud reply for a channel-settings download into one callback call that pairs a
 * ChannelSettings, possibly null, with a status code.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.ChannelSettings;

final class ChannelSettingsDownloadHandler implements CloudResponseCallback {

    private final ChannelSettingsDownloadCallback callback;
    final    TvCloudService    service;

    ChannelSettingsDownloadHandler(TvCloudService    service, final ChannelSettingsDownloadCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    //下载频道设置结果响应
    @Override
    public final void onResponse(CloudResponse response) {
        ChannelSettings download_setting = null;
        if (response != null) {
            if (response.getResponseType() == 0) {
                if (response.getData() != null) {
                    download_setting = response.getData().getConcernObj(ChannelSettings.class);
                }
                // Type 0 counts as success even when there is no data, so callers can get 10000
                // together with null settings.
                callback.onResult(download_setting, 10000);

            } else {
                // Any other response type is treated like a null response: the callback gets null
                // and 10003.
                callback.onResult(null, 10003);
            }
        } else {
            callback.onResult(null, 10003);
        }

    }

}
