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
 * Applies the same 10-point sliding window as SensorChartUpdateRunnable, using the row view held
 * by its own listener.
 */
final class SensorRealtimeUpdateRunnable implements Runnable {
    final SensorRefreshCallback parent;
    final List data;

    SensorRealtimeUpdateRunnable(SensorRefreshCallback parent, List data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public final void run() {
        LineChartView chart = (LineChartView) this.parent.item.findViewById(R.id.chart);
        RelativeLayout container = (RelativeLayout) this.parent.item.findViewById(R.id.ralyout_chart);
        // Null or empty batches are skipped before any lookup.
        if (this.data != null && this.data.size() > 0) {
            PlugDeviceEvent latest = WifiPlugAdapter.findLatestTemperature(this.parent.plug, this.data);
            // A reading of another plug than the current one leaves the current plug's series as it is.
            if (latest != null && WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() != null
                    && this.parent.plug.getToken().equals(WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getToken())) {
                // With 10 points, index 0 is removed and then the new reading is appended, leaving
                // 10. For example, readings 1–10 followed by 11 leave readings 2–11.
                if (WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size() >= 10) {
                    Log.e("即时温度", "温度列表大小：" + WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size());
                    Log.e("即时温度", "去掉第一个点 " + JSON.toJSONString(WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(0)));
                    WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().remove(0);
                }
                WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().add(latest);
                Log.e("即时温度", "添加一个点 " + JSON.toJSONString(latest));
                WifiPlugAdapter.drawTemperatureChart(this.parent.plug, container, chart, WifiPlugOperatorImpl.wifiPlugState.getSensorDatas());
            }
        }
    }
}
