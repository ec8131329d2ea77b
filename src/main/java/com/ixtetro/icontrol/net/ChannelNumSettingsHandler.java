/*
 * Turns the reply to a provider channel-number request into a ChannelNumSettings and a list of
 * ChannelNum for a ChannelNumSettingsCallback, and gives null for both on failure.
 */
package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;

final class ChannelNumSettingsHandler implements CloudResponseCallback {

    private final ChannelNumSettingsCallback callback;
    final    TvCloudService    service;

    ChannelNumSettingsHandler(TvCloudService service, final ChannelNumSettingsCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    //服务商频道编号加载结果响应: data = {"settings": ChannelNumSettings, "channel_nums": [ChannelNum]}
    @Override
    public final void onResponse(CloudResponse response) {
        if (response != null && response.getResponseType() == 0 && response.getData() != null) {
            // The payload must be a JSON object, and "settings" and "channel_nums" are read from
            // it separately.
            JSONObject data = response.getData().getConcernObj(JSONObject.class);
            // A missing "channel_nums" key gives a null list, while the settings may still be set.
            JSONArray nums = data.getJSONArray("channel_nums");
            callback.onResult(data.getObject("settings", ChannelNumSettings.class),
                    nums == null ? null : nums.toJavaList(ChannelNum.class));
        } else {
            // A null reply, a responseType other than 0, or a missing payload gives null for both.
            callback.onResult(null, null);
        }
    }

}
