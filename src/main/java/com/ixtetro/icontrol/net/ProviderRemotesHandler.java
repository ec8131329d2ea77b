/*
 * Turns a provider-remote reply into a ProviderRemotesCallback call: 10000 with the
 * CityProviderRemote list read from the reply data, or 10003 when the reply is missing or not of
 * type 0.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.CityProviderRemote;

final class ProviderRemotesHandler implements CloudResponseCallback {

    private final ProviderRemotesCallback callback;
    final    TvCloudService    service;

    ProviderRemotesHandler(TvCloudService service, final ProviderRemotesCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    //服务商遥控器加载结果响应
    @Override
    public final void onResponse(CloudResponse response) {
        if (response != null && response.getResponseType() == 0) {
            // A successful reply without data still gives 10000, with a null list.
            callback.onResult(10000, response.getData() == null ? null : response.getData().getConcernList(CityProviderRemote.class));
        } else {
            callback.onResult(10003, null);
        }
    }

}
