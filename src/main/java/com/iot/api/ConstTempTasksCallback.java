/*
 * Reads a plug's reply as its constant-temperature command, parsing the first message's value only
 * when errorOf returns 0.
 */
package com.iot.api;

import com.alibaba.fastjson.JSON;
import com.ixtetro.plug.data.PlugInfraredCommand;
import com.ixtetro.plug.data.PlugMessage;

import java.util.List;

/**
 * The plug's constant-temperature command; null unless errcode is 0.
 */
public abstract class ConstTempTasksCallback implements PlugMessagesCallback {

    public abstract void onResult(int errcode, PlugInfraredCommand command);

    @Override
    public void onMessages(List<PlugMessage> plugMessages) {
        int errcode = PlugResultCallback.errorOf(plugMessages);
        // The value goes through JSON text and back, which turns it into a typed
        // PlugInfraredCommand.
        onResult(errcode, errcode == 0 ? JSON.parseObject(JSON.toJSONString(plugMessages.get(0).getValue()), PlugInfraredCommand.class) : null);
    }
}
