/*
 * Reads the sleep curve's points from a reply, parsing the first message's value as a list of
 * InfraredWave only when errorOf returns 0.
 */
package com.iot.api;

import com.alibaba.fastjson.JSON;
import com.ixtetro.plug.data.InfraredWave;
import com.ixtetro.plug.data.PlugMessage;

import java.util.List;

/**
 * The points of the plug's sleep curve; null unless errcode is 0.
 */
public abstract class SleepCurveTasksCallback implements PlugMessagesCallback {

    public abstract void onResult(int errcode, List<InfraredWave> waves);

    @Override
    public void onMessages(List<PlugMessage> plugMessages) {
        int errcode = PlugResultCallback.errorOf(plugMessages);
        // Any other messages in the reply are ignored.
        onResult(errcode, errcode == 0 ? JSON.parseArray(JSON.toJSONString(plugMessages.get(0).getValue()), InfraredWave.class) : null);
    }
}
