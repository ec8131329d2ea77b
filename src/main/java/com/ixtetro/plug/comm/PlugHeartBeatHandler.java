/*
 * connect starts a daemon timer whose first tick runs at once. Each tick reconnects the channel if
 * needed and sends a temperature request, with this handler as the callback. onMessages turns each
 * reply into timed values for a copy of the listener list. running records whether connect was
 * called more recently than stop. So disconnect alone stops the timer and the channel, while
 * isRunning still reports true.
 */
package com.ixtetro.plug.comm;

import android.content.Context;

import com.iot.api.PlugMessagesCallback;
import com.ixtetro.plug.data.PlugMessage;
import com.ixtetro.plug.data.PlugTimedValue;
import com.ixtetro.plug.data.PlugWifiDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps a plug's live values coming while connected: every HEARTBEAT ms it asks the plug, through
 * the cloud, for its temperature (id 300) and hands each reply to the listeners as timed values.
 */
public final class PlugHeartBeatHandler implements PlugMessagesCallback {

    static final long HEARTBEAT = 10 * 1000L;

    private final MqttChannel channel;
    /**
     * Each heartbeat request carries an empty user name.
     */
    private final PlugCommandBuilder commandBuilder = new PlugCommandBuilder("");
    private final List<StreamListener> listeners = new ArrayList<>();
    private Timer timer;
    private boolean running;

    public PlugHeartBeatHandler(PlugWifiDevice plug, Context context) {
        channel = new MqttChannel(plug, context);
    }

    public void addListener(StreamListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public synchronized void connect() {
        running = true;
        // A second connect while the timer exists starts no second timer.
        if (timer == null) {
            timer = new Timer("plug-heartbeat", true);
            // A periodic Timer.schedule is fixed-delay, so each tick is timed from the actual
            // start of the previous one and drifts later when a tick runs late.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!channel.isConnected()) {
                        channel.connect();
                    }
                    channel.send(PlugHeartBeatHandler.this, commandBuilder.buildGetTemperature());
                }
            }, 0, HEARTBEAT);
        }
    }

    public boolean isConnected() {
        return channel.isConnected();
    }

    public synchronized void disconnect() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so it is dropped and connect builds a new
            // one.
            timer.cancel();
            timer = null;
        }
        channel.disconnect();
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized void stop() {
        disconnect();
        running = false;
    }

    @Override
    public void onMessages(List<PlugMessage> plugMessages) {
        // null means the request timed out, failed to publish or had a reply that could not be
        // parsed; nothing is reported then.
        if (plugMessages == null) {
            return;
        }
        List<PlugTimedValue> values = new ArrayList<>();
        // Whole seconds since the epoch, truncated; for example, 5,250 ms gives 5.
        int now = (int) (System.currentTimeMillis() / 1000);
        for (PlugMessage message : plugMessages) {
            // Only error-free numeric values are kept, truncated by intValue; for example, 25.7
            // becomes 25.
            if (message.getErrorcode() == 0 && message.getValue() instanceof Number) {
                PlugTimedValue value = new PlugTimedValue();
                value.setId(message.getId());
                value.setValue(((Number) message.getValue()).intValue());
                value.setAt(now);
                values.add(value);
            }
        }
        if (values.isEmpty()) {
            return;
        }
        List<StreamListener> targets;
        synchronized (listeners) {
            // Listeners are called on a copy, outside the lock, from the MQTT client's thread or
            // the timer's thread. They may add listeners meanwhile, but UI work must be posted to
            // the main thread.
            targets = new ArrayList<>(listeners);
        }
        for (StreamListener listener : targets) {
            listener.onStreamsReceived(values);
        }
    }
}
