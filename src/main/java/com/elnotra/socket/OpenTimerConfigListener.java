/*
 * Handles a tap on a timer row by opening the timer task configuration screen for that row's
 * group.
 */
package com.elnotra.socket;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskConfigActivity;
import com.ixtetro.plug.data.PlugTimerSchedule;

import java.util.List;

final class OpenTimerConfigListener extends BaseClickListener {
    final WifiPlugTimerAdapter adapter;
    final List timerList;

    OpenTimerConfigListener(WifiPlugTimerAdapter wifiPlugTimerAdapter, List timerList) {
        super();
        this.adapter = wifiPlugTimerAdapter;
        this.timerList = timerList;
    }

    @Override
    public final void onViewClick(View view) {

        Intent intent = new Intent(this.adapter.context, IxtetroWifiPlugTimerTaskConfigActivity.class);
        // The adapter groups schedules by id_seq and creates each group with one item, so element
        // 0 exists and its id_seq identifies the whole group.
        intent.putExtra("id_seq", ((PlugTimerSchedule) timerList.get(0)).getId_seq());

        this.adapter.context.startActivity(intent);
    }
}
