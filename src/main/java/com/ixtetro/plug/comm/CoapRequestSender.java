/*
 * Each sender is fixed to one resource path and one IP or host name. send either wraps a
 * PlugMessagesCallback in a CoapMessagesClient or takes a CoapClient directly. It then opens a
 * channel through the shared BasicCoapChannelManager and posts the UTF-8 request there, so the
 * reply reaches the client's onResponse.
 */
package com.ixtetro.plug.comm;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.iot.api.PlugMessagesCallback;
import com.ixtetro.plug.data.PlugMessage;

import java.net.InetAddress;
import java.util.List;

import org.ws4d.coap.connection.BasicCoapChannelManager;
import org.ws4d.coap.interfaces.CoapClient;
import org.ws4d.coap.interfaces.CoapResponse;

/**
 * Posts requests to one plug on the local network over CoAP (port 5683) and hands the reply on.
 */
final class CoapRequestSender {

    static final int PORT = 5683;

    private final String path;
    private final String ip;

    CoapRequestSender(String path, String ip) {
        this.path = path;
        this.ip = ip;
    }

    /** The messages of a reply, or null when it holds none. */
    static List<PlugMessage> parseResponse(CoapResponse response) {
        try {
            // Any exception, from a null payload to text that is not a JSON array of messages, is
            // caught and turned into null.
            return JSON.parseArray(new String(response.getPayload(), "UTF-8"), PlugMessage.class);
        } catch (Exception e) {
            Log.e("PlugCommunicateOnCoap", "parse response failed:" + e);
            return null;
        }
    }

    void send(PlugMessagesCallback callback, String request) {
        send(new CoapMessagesClient(callback), request);
    }

    void send(CoapClient client, String request) {
        try {
            BasicCoapChannelManager.getInstance().connect(client, InetAddress.getByName(ip), PORT)
                    .post(path, request.getBytes("UTF-8"));
        } catch (Exception e) {
            Log.e("PlugCommunicateOnCoap", "send failed:" + e);
            // Errors from resolving the address, connecting or posting all land here. Reporting
            // them as a failed connection with no channel means the client still gets a call, and
            // a wrapped callback receives null.
            client.onConnectionFailed(null, true, false);
        }
    }
}
