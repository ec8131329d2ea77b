/*
 * Reduces the reply to a channel-settings upload to a single code for
 * ChannelSettingsUploadCallback.
 */
package com.ixtetro.icontrol.net;

final class ChannelSettingsUploadHandler implements CloudResponseCallback {

    private final ChannelSettingsUploadCallback callback;
    final    TvCloudService    service;

    ChannelSettingsUploadHandler(TvCloudService service, final ChannelSettingsUploadCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    //上传频道设置结果响应
    @Override
    public final void onResponse(CloudResponse response) {
        // Only responseType counts: 0 gives 10000, while a null reply or any other type gives
        // 10003 and the server's errcode is dropped.
        callback.onResult(response != null && response.getResponseType() == 0 ? 10000 : 10003);
    }

}
