/*
 * Receives the timer schedules requested by FetchTimerTasksRunnable and, when errcode is 0 and the
 * list is non-null, stores it in the shared plug state, an empty list included; other replies keep
 * the previous list.
 */
package com.elnotra.view.fragment;

import android.util.Log;

import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.List;

final class TimerTasksCallback extends com.iot.api.TimerTasksCallback {
    final FetchTimerTasksRunnable task;

    TimerTasksCallback(FetchTimerTasksRunnable task) {
        this.task = task;
    }

    @Override
    public final void onResult(int errcode, List<PlugTimerSchedule> timerTaskBean) {
        Log.e("wifiplug", "errcode" + errcode + "TimerTaskBean"
                + timerTaskBean);
        if (errcode == 0 && timerTaskBean != null) {
            WifiPlugOperatorImpl.wifiPlugState.setTimerTaskBeans(timerTaskBean);
        }
    }
}
