package com.iot.api;

import com.ixtetro.plug.data.PlugMessage;

import java.util.List;

/**
 * Receives the messages a plug sends back for one request; null or an empty list when no reply
 * came. Every callback handed to a plug channel is one of these and reads its own reply from the
 * messages.
 */
public interface PlugMessagesCallback {

    void onMessages(List<PlugMessage> plugMessages);
}
