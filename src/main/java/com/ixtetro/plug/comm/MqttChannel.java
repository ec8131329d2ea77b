/*
 * The MqttClient is built on the first connect, with a random client id and in-memory persistence,
 * and is reused for every reconnect after that. publish queues a (callback, first message id)
 * entry and then publishes, both under publishLock, so pending keeps publish order. A shared timer
 * later drops the entry and answers null. Whichever of the timer, an arriving reply or a failed
 * publish removes an entry makes the single call for it. That call runs on the timer's thread, the
 * MQTT client's thread or the caller's thread.
 */
package com.ixtetro.plug.comm;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.iot.api.PlugMessagesCallback;
import com.ixtetro.icontrol.net.BaseCloudService;
import com.ixtetro.plug.data.PlugMessage;
import com.ixtetro.plug.data.PlugWifiDevice;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.net.URI;
import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * One plug's link through the plug cloud's MQTT broker (port 1883 on the plug cloud's host):
 * requests are published to /v1/feeds/<token>/request and the plug's replies arrive, in order, on
 * /v1/feeds/<token>/response. A request without a reply in time gets null. A reply goes to the
 * oldest pending request whose first message id it carries, so a late reply to a request that has
 * already timed out is not handed to a later request of another kind.
 */
final class MqttChannel implements MqttCallback {

    static final long TIMEOUT = 10 * 1000L;
    static final long LONG_TIMEOUT = 60 * 1000L;

    /**
     * One daemon timer serves every channel. A slow callback run on a timeout delays the other
     * timeouts, and the timer never keeps the process alive.
     */
    private static final Timer timer = new Timer("mqtt-timeout", true);

    private final PlugWifiDevice plug;
    /**
     * Entries compare by callback and id, so remove drops the first equal entry. Two waiting
     * requests with the same callback and the same first id, such as repeated heartbeats, are
     * interchangeable.
     */
    private final LinkedList<Map.Entry<PlugMessagesCallback, Integer>> pending = new LinkedList<>();
    private final Object publishLock = new Object();
    private MqttClient client;

    MqttChannel(PlugWifiDevice plug, Context context) {
        this.plug = plug;
    }

    static String brokerUrl() {
        return "tcp://" + URI.create(BaseCloudService.serverUrl("http://203.0.113.10:8080/smarthome")).getHost() + ":1883";
    }

    private String topic(String name) {
        return "/v1/feeds/" + plug.getToken() + "/" + name;
    }

    synchronized void connect() {
        try {
            if (client == null) {
                client = new MqttClient(brokerUrl(), "icontrol-" + UUID.randomUUID(), new MemoryPersistence());
                client.setCallback(this);
            }
            if (!client.isConnected()) {
                MqttConnectOptions options = new MqttConnectOptions();
                // With a clean session the broker keeps no subscriptions, so the response topic is
                // subscribed again on each connect. A failed connect leaves the client unconnected
                // until the next try.
                options.setCleanSession(true);
                options.setConnectionTimeout(10);
                client.connect(options);
                client.subscribe(topic("response"));
            }
        } catch (Exception e) {
            Log.e("PlugCommunicateOnMqtt", "connect failed:" + e);
        }
    }

    synchronized boolean isConnected() {
        return client != null && client.isConnected();
    }

    synchronized void disconnect() {
        try {
            if (isConnected()) {
                client.disconnect();
            }
        } catch (Exception e) {
            Log.e("PlugCommunicateOnMqtt", "disconnect failed:" + e);
        }
    }

    void send(PlugMessagesCallback callback, String request) {
        publish(callback, request, TIMEOUT);
    }

    /** Like send, waiting longer for the reply (e.g. an IR signal being learned). */
    void query(PlugMessagesCallback callback, String request) {
        publish(callback, request, LONG_TIMEOUT);
    }

    private void publish(final PlugMessagesCallback callback, String request, long timeout) {
        // The request must be a JSON array holding at least one message. Otherwise parsing or
        // get(0) throws to the caller before anything is queued.
        final Map.Entry<PlugMessagesCallback, Integer> entry = new AbstractMap.SimpleImmutableEntry<>(callback,
                JSON.parseArray(request, PlugMessage.class).get(0).getId());
        MqttClient target;
        synchronized (publishLock) {
            // The entry is queued before publishing, so a reply that arrives at once still finds
            // it. Publishing outside this lock leaves messageArrived free to run in the meantime.
            synchronized (this) {
                if (!isConnected()) {
                    connect();
                }
                pending.add(entry);
                target = client;
            }
            try {
                // A client that could not be built or connected makes this throw. The catch then
                // answers null at once, and no timer is set.
                target.publish(topic("request"), new MqttMessage(request.getBytes("UTF-8")));
            } catch (Exception e) {
                Log.e("PlugCommunicateOnMqtt", "publish failed:" + e);
                synchronized (this) {
                    pending.remove(entry);
                }
                callback.onMessages(null);
                return;
            }
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean expired;
                synchronized (MqttChannel.this) {
                    expired = pending.remove(entry);
                }
                if (expired) {
                    callback.onMessages(null);
                }
            }
        }, timeout);
    }

    @Override
    public void connectionLost(Throwable cause) {
        Log.e("PlugCommunicateOnMqtt", "connection lost:" + cause);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        List<PlugMessage> messages = null;
        try {
            messages = JSON.parseArray(new String(message.getPayload(), "UTF-8"), PlugMessage.class);
        } catch (Exception e) {
            Log.e("PlugCommunicateOnMqtt", "parse response failed:" + e);
        }
        Map.Entry<PlugMessagesCallback, Integer> entry = null;
        synchronized (this) {
            for (Map.Entry<PlugMessagesCallback, Integer> waiting : pending) {
                // A payload that failed to parse, or that holds no messages, goes as it is to the
                // oldest waiting request. For example, with pending [(A, 1400), (B, 300)], a reply
                // whose first id is 300 goes to B, while A keeps waiting.
                if (messages == null || messages.isEmpty() || messages.get(0).getId() == waiting.getValue()) {
                    entry = waiting;
                    break;
                }
            }
            // When nothing matches, entry is null and remove finds nothing, so the reply is
            // dropped.
            pending.remove(entry);
        }
        if (entry != null) {
            entry.getKey().onMessages(messages);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
