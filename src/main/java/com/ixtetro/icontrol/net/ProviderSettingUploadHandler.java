/*
 * Logs, under the service's TAG, whether a provider-setting upload succeeded; no callback receives
 * the result.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.util.Logger;

final class ProviderSettingUploadHandler implements CloudResponseCallback {

    final    TvCloudService    service;

    ProviderSettingUploadHandler(TvCloudService service) {
        this.service = service;
    }

    //上传服务商设置结果响应: nobody waits for it, so it is only logged
    @Override
    public final void onResponse(CloudResponse response) {
        // A missing reply logs false, the same as a reply whose type is not 0.
        Logger.debug(service.TAG, "upload_provider_setting........ok = " + (response != null && response.getResponseType() == 0));
    }

}
