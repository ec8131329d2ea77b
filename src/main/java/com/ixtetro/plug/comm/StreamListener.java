package com.ixtetro.plug.comm;

import com.ixtetro.plug.data.PlugTimedValue;

import java.util.List;

/**
 * Receives the values a plug reports while its heartbeat runs, e.g. the temperature (id 300).
 */
public interface StreamListener {

    void onStreamsReceived(List<PlugTimedValue> timedValueList);
}
