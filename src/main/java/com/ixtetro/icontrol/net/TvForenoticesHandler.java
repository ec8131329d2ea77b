/*
 * Turns a cloud reply for programme forenotices into a code and a list for a
 * TvForenoticesCallback: 10000 with the parsed list on success, and 10003 with null otherwise.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.TvForenotice;

final class TvForenoticesHandler implements CloudResponseCallback {

    private final TvForenoticesCallback callback;
    final    TvCloudService    service;

    TvForenoticesHandler(TvCloudService service, final TvForenoticesCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    //节目预告加载结果响应
    @Override
    public final void onResponse(CloudResponse response) {
        if (response != null && response.getResponseType() == 0) {
            // A successful reply without data still reports 10000, but with a null list rather
            // than an empty one.
            callback.onResult(10000, response.getData() == null ? null : response.getData().getConcernList(TvForenotice.class));
        } else {
            callback.onResult(10003, null);
        }
    }

}
