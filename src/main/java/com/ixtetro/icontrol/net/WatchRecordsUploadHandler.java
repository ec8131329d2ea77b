/*
 * Reduces a cloud reply for a watch-record upload to 10000 when it arrived with response type 0,
 * and to 10003 otherwise, so 12000 never comes from this handler.
 */
package com.ixtetro.icontrol.net;

final class WatchRecordsUploadHandler implements CloudResponseCallback {

    private final WatchRecordsUploadCallback callback;
    final    TvCloudService    service;

    WatchRecordsUploadHandler(TvCloudService service, final WatchRecordsUploadCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    //上传收视记录结果响应
    @Override
    public final void onResponse(CloudResponse response) {
        callback.onResult(response != null && response.getResponseType() == 0 ? 10000 : 10003);
    }

}
