/*
 * Reads the sleep state from the first reply message, an object holding an enable field and a
 * waves array.
 */
package com.iot.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.plug.data.InfraredWave;
import com.ixtetro.plug.data.PlugMessage;

import java.util.List;

/**
 * The sleep state as set by setSleepState: whether the curve runs and its points.
 */
public abstract class SleepStateCallback implements PlugMessagesCallback {

    public abstract void onResult(int errcode, boolean enable, List<InfraredWave> waves);

    @Override
    public void onMessages(List<PlugMessage> plugMessages) {
        int errcode = PlugResultCallback.errorOf(plugMessages);
        if (errcode != 0) {
            // On any error the flag is false and no waves are given.
            onResult(errcode, false, null);
            return;
        }
        JSONObject state = JSON.parseObject(JSON.toJSONString(plugMessages.get(0).getValue()));
        // enable counts as on only when it is exactly 1, and a missing waves array yields null
        // rather than an empty list.
        onResult(errcode, state.getIntValue("enable") == 1, state.getJSONArray("waves") == null ? null
                : state.getJSONArray("waves").toJavaList(InfraredWave.class));
    }
}
