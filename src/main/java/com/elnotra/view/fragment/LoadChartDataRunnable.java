/*
 * Background request for one plug's sensor events over a time window, started by
 * PlugItemClickListener when no usable cache exists. It logs the window as HH:mm and asks the
 * PlugClient for events of the plug at the stored list position, identified by its token.
 * ChartDataCallback carries the reply back to the UI thread, reading the layout and chart views
 * kept here.
 */
package com.elnotra.view.fragment;

import android.util.Log;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.ixtetro.wifi.plug.WifiPlug;

import java.text.SimpleDateFormat;
import java.util.Date;

import lecho.lib.hellocharts.view.LineChartView;

final class LoadChartDataRunnable implements Runnable {
    final PlugItemClickListener listener;
    /**
     * Epoch milliseconds; the listener passes a window that ends at the tap time and starts ten
     * minutes earlier.
     */
    final long startTime;
    final long endTime;
    final com.ixtetro.plug.client.PlugClient chartApi;
    /**
     * The plug is read from this adapter view by position both here and again when the result is
     * drawn.
     */
    final AdapterView adapterView;
    final int position;
    final RelativeLayout layout;
    final LineChartView chartView;

    LoadChartDataRunnable(PlugItemClickListener listener, long startTime, long endTime, com.ixtetro.plug.client.PlugClient chartApi, AdapterView adapterView, int position, RelativeLayout layout, LineChartView chartView) {
        this.listener = listener;
        this.startTime = startTime;
        this.endTime = endTime;
        this.chartApi = chartApi;
        this.adapterView = adapterView;
        this.position = position;
        this.layout = layout;
        this.chartView = chartView;
    }

    @Override
    public final void run() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String DateStartTime1 = format.format(new Date(startTime));
        Log.e(WifiPlugFragment.TAG, "开始时间" + DateStartTime1 + "====结束时间：" + format.format(new Date(endTime)));
        Date sTime = new Date(startTime);
        Date eTime = new Date(endTime);
        chartApi.loadSensorData(((WifiPlug) adapterView.getItemAtPosition(position)).getToken()
                , sTime, eTime, new ChartDataCallback(this));
    }
}
