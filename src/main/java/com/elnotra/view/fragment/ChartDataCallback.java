/*
 * Receives the result of LoadChartDataRunnable's sensor-data request and posts it, with its code,
 * to the fragment's main-thread handler as a ChartDataUpdateRunnable, so chart drawing happens on
 * the UI thread.
 */
package com.elnotra.view.fragment;

import java.util.List;

import com.ixtetro.plug.data.PlugDeviceEvent;

final class ChartDataCallback implements com.ixtetro.plug.client.SensorDataCallback {
    final LoadChartDataRunnable task;

    ChartDataCallback(LoadChartDataRunnable task) {
        this.task = task;
    }

    @Override
    public final void onResult(int code, List<PlugDeviceEvent> data) {
        task.listener.fragment.refreshHandler.post(new ChartDataUpdateRunnable(this, code, data));
    }
}
