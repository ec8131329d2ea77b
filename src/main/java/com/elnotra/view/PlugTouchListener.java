/*
 * Touch handler for an expandable plug row that ties the row's open state to a sensor poller. The
 * poller is kept in the adapter's sensorPollers map under the plug's token. For a plug whose state
 * is neither 0 nor 2, lifting the finger on an open item closes it, and other events create or
 * reconnect the poller. The poller's SensorStreamCallback feeds the row's chart. The shared
 * WifiPlugOperatorImpl.wifiPlugState provides the current plug's token and receives the open flag.
 */
package com.elnotra.view;

import android.view.MotionEvent;
import android.view.View;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.ixtetro.plug.comm.PlugHeartBeatHandler;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class PlugTouchListener implements View.OnTouchListener {
    final WifiPlugAdapter host;
    final int index;
    final ExpandableLayoutItem item;

    PlugTouchListener(WifiPlugAdapter host, int index, ExpandableLayoutItem item) {
        this.host = host;
        this.index = index;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean isExpanded;
        if (this.host.plugs.get(this.index) != null && this.host.plugs.get(this.index).getState() != 0 && this.host.plugs.get(this.index).getState() != 2) {
            // On ACTION_UP (1) with the item open, it hides it, clears apInfo's open flag, and
            // disconnects this row's poller. The poller is kept connected if its token matches
            // apInfo's plug.
            if (this.item.isOpened() && event.getAction() == MotionEvent.ACTION_UP) {
                this.item.hide();
                WifiPlugOperatorImpl.wifiPlugState.setWifiplugopen(false);
                this.item.closeByUser = true;
                if (this.host.sensorPollers != null) {
                    if (this.host.sensorPollers.get(this.host.plugs.get(this.index).getToken()) != null && !WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getToken().equals(this.host.plugs.get(this.index).getToken()) && this.host.sensorPollers.get(this.host.plugs.get(this.index).getToken()).isConnected()) {
                        this.host.sensorPollers.get(this.host.plugs.get(this.index).getToken()).disconnect();
                    }
                }
            } else if (this.host.sensorPollers.get(this.host.plugs.get(this.index).getToken()) == null) {
                WifiPlug plug = this.host.plugs.get(this.index);
                PlugHeartBeatHandler poller = new PlugHeartBeatHandler(plug, this.host.context);
                poller.addListener(new SensorStreamCallback(this, plug));
                poller.connect();
                this.host.sensorPollers.put(plug.getToken(), poller);
            } else if (!this.host.sensorPollers.get(this.host.plugs.get(this.index).getToken()).isConnected()) {
                this.host.sensorPollers.get(this.host.plugs.get(this.index).getToken()).connect();
            }
            // Returning true consumes the event. That happens only for ACTION_DOWN (0) while the item
            // is open.
            isExpanded = this.item.isOpened() && event.getAction() == MotionEvent.ACTION_DOWN;
        } else {
            // In state 0, only ACTION_UP opens the delete dialog, so one tap asks once rather than
            // on each event of the gesture. Events for state 0 or 2 are always consumed.
            if (this.host.plugs.get(this.index).getState() == 0 && event.getAction() == MotionEvent.ACTION_UP) {
                this.host.showDeleteDialog(this.index, this.host.plugs.get(this.index));
            }
            isExpanded = true;
        }
        return isExpanded;
    }
}
