/*
 * Passes a cloud reply for show details to a TvShowCallback as the parsed TvShowInfo, or as null
 * when the reply is missing, unsuccessful or carries no data.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.TvShowInfo;

final class TvShowResponseHandler implements CloudResponseCallback {

    private final TvShowCallback callback;
    final    TvCloudService    service;

    TvShowResponseHandler(TvCloudService service, final TvShowCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    //节目信息加载结果响应
    @Override
    public final void onResponse(CloudResponse response) {
        // Because data is checked here too, the caller gets the same null for an empty reply as
        // for a failed one.
        if (response != null && response.getResponseType() == 0 && response.getData() != null) {
            callback.onResult(response.getData().getConcernObj(TvShowInfo.class));
        } else {
            callback.onResult(null);
        }
    }

}
