/*
 * Draws the history chart for the row that requested it. On code 10000, the returned records go
 * through WifiPlugAdapter.filterTemperatureRecords, replace the shared sensor list in
 * WifiPlugOperatorImpl.wifiPlugState, and are drawn. On any other code, the chart falls back to
 * the shared list. It does so only when that list is non-empty and the shared plug has this row's
 * token, so another plug's cached points are not drawn here.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.ixtetro.plug.data.PlugDeviceEvent;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

final class SensorHistoryUpdateRunnable implements Runnable {
    final SensorHistoryCallback parent;
    final int code;
    final List data;

    SensorHistoryUpdateRunnable(SensorHistoryCallback parent, int code, List sensorData) {
        this.parent = parent;
        this.code = code;
        this.data = sensorData;
    }

    @Override
    public final void run() {
        LineChartView chart = (LineChartView) this.parent.parent.item.findViewById(R.id.chart);
        RelativeLayout container = (RelativeLayout) this.parent.parent.item.findViewById(R.id.ralyout_chart);
        if (this.code == 10000) {
            List<PlugDeviceEvent> temperatureList = WifiPlugAdapter.filterTemperatureRecords(this.data);
            // Clearing and then adding keeps the same list object inside wifiPlugState, the list
            // that the realtime updates later append to and trim.
            WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().clear();
            WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().addAll(temperatureList);
            WifiPlugAdapter.drawTemperatureChart(this.parent.parent.host.plugs.get(this.parent.parent.index), container, chart, temperatureList);
        } else if (WifiPlugOperatorImpl.wifiPlugState.getSensorDatas() != null && WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size() > 0 && WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getToken().equals(this.parent.parent.host.plugs.get(this.parent.parent.index).getToken())) {
            WifiPlugAdapter.drawTemperatureChart(this.parent.parent.host.plugs.get(this.parent.parent.index), container, chart, WifiPlugOperatorImpl.wifiPlugState.getSensorDatas());
        }
    }
}
