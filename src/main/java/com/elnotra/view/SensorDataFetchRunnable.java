/*
 * Background task that asks PlugClient.loadSensorData for the last ten minutes of sensor data for
 * the plug at this row's index, handing the result to SensorHistoryCallback.
 */
package com.elnotra.view;

import android.util.Log;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.elnotra.app.IControlApplication;
import com.ixtetro.plug.client.PlugClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class SensorDataFetchRunnable implements Runnable {
    final WifiPlugAdapter host;
    final int index;
    final ExpandableLayoutItem item;

    SensorDataFetchRunnable(WifiPlugAdapter host, int index, ExpandableLayoutItem item) {
        this.host = host;
        this.index = index;
        this.item = item;
    }

    @Override
    public final void run() {
        PlugClient client = new PlugClient(IControlApplication.getAppContext());
        Calendar calendar = Calendar.getInstance();
        // 600000 ms is ten minutes: at 14:30 the logged window reads 14:20 to 14:30. Both bounds
        // come from the same Calendar, so they differ by exactly that amount.
        long start = calendar.getTime().getTime() - 600000;
        long end = calendar.getTime().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Log.e("即时温度", "开始时间" + formatter.format(new Date(start)) + "====结束时间：" + formatter.format(new Date(end)));
        client.loadSensorData(this.host.plugs.get(this.index).getToken(), new Date(start), new Date(end), new SensorHistoryCallback(this));
    }
}
