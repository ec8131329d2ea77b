/*
 * Handles taps on a plug row: when the row is still closed and a network is available, it selects
 * the plug and shows its temperature chart. If the tapped plug is the current one and has at least
 * five cached readings, the chart is drawn from the shared sensor list, with a fresh point added
 * when the last reading is stale. Any other case loads the last ten minutes on a background thread
 * through LoadChartDataRunnable.
 */
package com.elnotra.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.TimeUtil;
import com.elnotra.view.WifiPlugAdapter;
import com.ixtetro.plug.client.PlugClient;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.plug.data.PlugDeviceEvent;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.Calendar;
import java.util.Date;

import lecho.lib.hellocharts.view.LineChartView;

final class PlugItemClickListener implements AdapterView.OnItemClickListener{
final WifiPlugFragment fragment;

    PlugItemClickListener(WifiPlugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's expandable wrapper is found by its class-name tag; a tap on a row that is
        // already open does nothing here.
        ExpandableLayoutItem item = ((ExpandableLayoutItem) view.findViewWithTag(ExpandableLayoutItem.class.getName()));
        // Acts only when the item is closed and a network is available.
        if (!item.isOpened() && NetworkUtil.isNetworkAvailable()) {
            WifiPlugOperatorImpl.wifiPlugState.setWifiplugopen(true);
            // selectPlug replaces the shared state and starts task fetches only when this token
            // differs from the current plug, so the cache check below already sees the state after
            // that switch.
            fragment.selectPlug((WifiPlug) parent.getItemAtPosition(position));

            PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());
            Calendar calendar = Calendar.getInstance();

            long timeEnd = calendar.getTime().getTime();
            long Timestart;
            // Example: a tap at time T ms gives the window T − 600000 to T, the last ten minutes.
            Timestart = timeEnd - 1000 * 60 * 10;
            LineChartView chart = (LineChartView) view.findViewById(R.id.chart);
            RelativeLayout layout = (RelativeLayout) item.findViewById(R.id.ralyout_chart);
            //点击的插座为当前插座且已有足够的温度数据
            if (((WifiPlug) parent.getItemAtPosition(position)).getToken().equals(
                    WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getToken()) &&
                    WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size() >= 5) {
                //获取要最后面点的数据
                PlugDeviceEvent plugDeviceEvent = WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(
                        WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size() - 1);
                //距最后一点的时间过久时，自动生成一个即时温度点
                if (TimeUtil.isExpired(plugDeviceEvent.getAt(), 60L)) {
                    // The synthetic point copies token, type and value of the last reading but is
                    // stamped now, so the chart reaches the present time.
                    PlugDeviceEvent plugDeviceEvent_auto = new PlugDeviceEvent();
                    plugDeviceEvent_auto.setDevice_token(plugDeviceEvent.getDevice_token());
                    plugDeviceEvent_auto.setAt(new Date());
                    plugDeviceEvent_auto.setType(plugDeviceEvent.getType());
                    plugDeviceEvent_auto.setValue(plugDeviceEvent.getValue());

                    //数据点太长， 去除掉规定的数据量点。
                    if (WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size() >= 10) {
                        // At ten or more points the oldest is removed before the new one is
                        // appended, so a list of 10 goes to 9 and back to 10 and does not grow.
                        Log.e("即时温度", "温度列表大小：" + WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size());
                        Log.e("即时温度", "去掉第一个点 " + JSON.toJSONString(
                                WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(0)));
                        WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().remove(0);
                    }

                    Log.e("即时温度", "添加自动生成的即时温度点 " + JSON.toJSONString(plugDeviceEvent_auto));
                    WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().add(plugDeviceEvent_auto);
                }
                // Drawn from the shared list whether or not a point was added.
                WifiPlugAdapter.drawTemperatureChart((WifiPlug) parent.getItemAtPosition(position), layout, chart
                        , WifiPlugOperatorImpl.wifiPlugState.getSensorDatas());
            } else {
                // Other plugs, or a cache under five points, are fetched off the UI thread;
                // drawing happens later through ChartDataCallback.
                new Thread(new LoadChartDataRunnable(this, Timestart, timeEnd, plugClient, parent, position, layout,
                        chart)).start();
            }


        }
    }
}
