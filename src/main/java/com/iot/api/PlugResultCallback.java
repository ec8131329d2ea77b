package com.iot.api;

import com.ixtetro.plug.data.PlugMessage;

import java.util.List;

/**
 * Result of a command: 0 when the plug carried it out, the plug's error code otherwise, -1 when no
 * reply came.
 */
public abstract class PlugResultCallback implements PlugMessagesCallback {

    public abstract void onResult(int errcode);

    @Override
    public void onMessages(List<PlugMessage> plugMessages) {
        onResult(errorOf(plugMessages));
    }

    /**
     * -1 for no reply, else the first non-zero error code of the messages, else 0.
     */
    static int errorOf(List<PlugMessage> plugMessages) {
        if (plugMessages == null || plugMessages.isEmpty()) {
            return -1;
        }
        for (PlugMessage message : plugMessages) {
            if (message.getErrorcode() != 0) {
                return message.getErrorcode();
            }
        }
        return 0;
    }
}
