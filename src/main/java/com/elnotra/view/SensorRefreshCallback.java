/*
 * Stream listener bound to one row's expandable item and plug. Each batch of timed values is
 * wrapped in a SensorRealtimeUpdateRunnable and posted to the adapter's handler, which then draws
 * on this item's chart for this plug.
 */
package com.elnotra.view;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.ixtetro.plug.comm.StreamListener;
import com.ixtetro.plug.data.PlugTimedValue;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

final class SensorRefreshCallback implements StreamListener {
    final WifiPlugAdapter host;
    final ExpandableLayoutItem item;
    final WifiPlug plug;
    final int index;

    SensorRefreshCallback(WifiPlugAdapter host, ExpandableLayoutItem item, WifiPlug plug, int index) {
        this.host = host;
        this.item = item;
        this.plug = plug;
        this.index = index;
    }

    @Override
    public final void onStreamsReceived(List<PlugTimedValue> timedValueList) {
        this.host.handler.post(new SensorRealtimeUpdateRunnable(this, timedValueList));
    }
}
