/*
 * Receives the history query's result code and records, then posts them as a
 * SensorHistoryUpdateRunnable to the adapter's handler. The chart work therefore runs there rather
 * than inside the client callback.
 */
package com.elnotra.view;

import com.ixtetro.plug.client.SensorDataCallback;
import com.ixtetro.plug.data.PlugDeviceEvent;

import java.util.List;

final class SensorHistoryCallback implements SensorDataCallback {
    final SensorDataFetchRunnable parent;

    SensorHistoryCallback(SensorDataFetchRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int resultCode, List<PlugDeviceEvent> sensorData) {
        this.parent.host.handler.post(new SensorHistoryUpdateRunnable(this, resultCode, sensorData));
    }
}
