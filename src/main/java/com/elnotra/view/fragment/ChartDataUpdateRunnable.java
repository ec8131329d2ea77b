/*
 * Runs on the main thread with a sensor-data result and draws the temperature chart of the tapped
 * plug. On success it replaces the shared sensor list with the filtered temperature records and
 * draws them. On any other code it redraws from the cached list, but only when that cache belongs
 * to the same plug token.
 */
package com.elnotra.view.fragment;

import com.elnotra.view.WifiPlugAdapter;
import com.ixtetro.plug.data.PlugDeviceEvent;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.List;

final class ChartDataUpdateRunnable implements Runnable {
    final ChartDataCallback callback;
    final int code;
    final List datas;

    ChartDataUpdateRunnable(ChartDataCallback callback, int code, List datas) {
        this.callback = callback;
        this.code = code;
        this.datas = datas;
    }

    @Override
    public final void run() {
        //如果code返回10000 代表数据正常返回 这时候更新全局的温度列表
        if (code == 10000) {
            // Only the filtered temperature records become the shared list, so a later tap that
            // reuses the cache shows the same points that are drawn now.
            List<PlugDeviceEvent> list = WifiPlugAdapter.filterTemperatureRecords(datas);
            WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().clear();
            WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().addAll(list);
            WifiPlugAdapter.drawTemperatureChart((WifiPlug) callback.task.adapterView.getItemAtPosition(callback.task.position), callback.task.layout,
                    callback.task.chartView, list);
        }
        //否则返回之前的温度列表。
        else {
            // The cache is drawn only when the shared current plug has the tapped plug's token;
            // otherwise a failed load leaves the chart untouched.
            if (WifiPlugOperatorImpl.wifiPlugState.getSensorDatas() != null && WifiPlugOperatorImpl.wifiPlugState.getWifiPlug()
                    .getToken()
                    .equals(((WifiPlug) callback.task.adapterView.getItemAtPosition(callback.task.position)).getToken())) {

                List<PlugDeviceEvent> list_sensor = WifiPlugOperatorImpl.wifiPlugState.getSensorDatas();
                WifiPlugAdapter.drawTemperatureChart((WifiPlug) callback.task.adapterView.getItemAtPosition(callback.task.position), callback.task.layout,
                        callback.task.chartView, list_sensor);
            }
        }
    }
}
