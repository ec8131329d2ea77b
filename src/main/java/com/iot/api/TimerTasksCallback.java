/*
 * Reads the timer schedules from a reply, parsing the first message's value as a PlugTimerSchedule
 * list only when errorOf returns 0.
 */
package com.iot.api;

import com.alibaba.fastjson.JSON;
import com.ixtetro.plug.data.PlugMessage;
import com.ixtetro.plug.data.PlugTimerSchedule;

import java.util.List;

/**
 * The plug's timer schedules; null unless errcode is 0.
 */
public abstract class TimerTasksCallback implements PlugMessagesCallback {

    public abstract void onResult(int errcode, List<PlugTimerSchedule> tasks);

    @Override
    public void onMessages(List<PlugMessage> plugMessages) {
        int errcode = PlugResultCallback.errorOf(plugMessages);
        // The value goes through JSON text and back, which turns it into typed beans.
        onResult(errcode, errcode == 0 ? JSON.parseArray(JSON.toJSONString(plugMessages.get(0).getValue()), PlugTimerSchedule.class) : null);
    }
}
