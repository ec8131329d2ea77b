/*
 * Bridges a CoAP client to a PlugMessagesCallback. Replies go through
 * CoapRequestSender.parseResponse, so the callback gets null both when the connection fails and
 * when a payload cannot be parsed.
 */
package com.ixtetro.plug.comm;

import com.iot.api.PlugMessagesCallback;

import org.ws4d.coap.interfaces.CoapClient;
import org.ws4d.coap.interfaces.CoapClientChannel;
import org.ws4d.coap.interfaces.CoapResponse;

/**
 * Hands a CoAP reply, or its absence, to a plug callback as messages.
 */
final class CoapMessagesClient implements CoapClient {
    private final PlugMessagesCallback callback;

    CoapMessagesClient(PlugMessagesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(CoapClientChannel channel, CoapResponse response) {
        callback.onMessages(CoapRequestSender.parseResponse(response));
    }

    @Override
    public void onConnectionFailed(CoapClientChannel channel, boolean notReachable, boolean resetByServer) {
        // CoapRequestSender.send also calls this, with a null channel, when it cannot send at all.
        callback.onMessages(null);
    }
}
