package com.elnotra.view;

import android.util.Log;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.ixtetro.plug.data.PlugDeviceEvent;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Appends the newest temperature in a stream batch to the shared series and redraws the row chart.
 */
final class SensorChartUpdateRunnable implements Runnable {
    final SensorStreamCallback parent;
    final List data;

    SensorChartUpdateRunnable(SensorStreamCallback parent, List data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public final void run() {
        LineChartView chart = (LineChartView) this.parent.parent.item.findViewById(R.id.chart);
        RelativeLayout container = (RelativeLayout) this.parent.parent.item.findViewById(R.id.ralyout_chart);
        Log.e("即时温度", "即时温度列表 " + JSON.toJSONString(this.data));
        PlugDeviceEvent latest = WifiPlugAdapter.findLatestTemperature(this.parent.plug, this.data);
        // If findLatestTemperature returns null, or the poller's plug is not the current plug, the
        // series and chart stay as they are.
        if (latest != null && WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() != null
                && this.parent.plug.getToken().equals(WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getToken())) {
            // The window holds at most 10 points. At 10, the oldest is dropped before the new one
            // is added, so the count stays at 10.
            if (WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size() >= 10) {
                Log.e("即时温度", "去掉第一个点 " + JSON.toJSONString(WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(0)));
                WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().remove(0);
            }
            WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().add(latest);
            Log.e("即时温度", "添加一个点 " + JSON.toJSONString(latest));
            WifiPlugAdapter.drawTemperatureChart(this.parent.plug, container, chart, WifiPlugOperatorImpl.wifiPlugState.getSensorDatas());
        }
    }
}
