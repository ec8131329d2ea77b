/*
 * Reads a Star from a cloud reply and hands it to a StarCallback, or hands over null when the
 * reply is missing, not of type 0, or carries no data. No result code is passed, so those three
 * cases look the same to the caller.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.Star;

final class StarHandler implements CloudResponseCallback {

    private final StarCallback callback;
    final    TvCloudService    service;

    StarHandler(TvCloudService service, final StarCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    //明星信息加载结果响应
    @Override
    public final void onResponse(CloudResponse response) {
        if (response != null && response.getResponseType() == 0 && response.getData() != null) {
            callback.onResult(response.getData().getConcernObj(Star.class));
        } else {
            callback.onResult(null);
        }
    }

}
