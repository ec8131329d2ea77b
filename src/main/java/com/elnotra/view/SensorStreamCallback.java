/*
 * Listener that PlugTouchListener attaches to a row's heartbeat poller. Each batch of timed values
 * is posted to the adapter's handler as a SensorChartUpdateRunnable for that row and plug.
 */
package com.elnotra.view;

import com.ixtetro.plug.comm.StreamListener;
import com.ixtetro.plug.data.PlugTimedValue;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

final class SensorStreamCallback implements StreamListener {
    final PlugTouchListener parent;
    final WifiPlug plug;

    SensorStreamCallback(PlugTouchListener parent, WifiPlug plug) {
        this.parent = parent;
        this.plug = plug;
    }

    @Override
    public final void onStreamsReceived(List<PlugTimedValue> timedValueList) {
        this.parent.host.handler.post(new SensorChartUpdateRunnable(this, timedValueList));
    }
}
