/*
 * Receives the sleep-task reply requested by FetchSleepTasksRunnable for the selected plug. When
 * errcode is 0 and the wave list is non-empty, it wraps code, enable flag and waves in a
 * SleepTaskResult and stores it in the shared plug state. Other replies change nothing.
 */
package com.elnotra.view.fragment;

import android.util.Log;

import com.elnotra.socket.SleepTaskResult;
import com.iot.api.SleepStateCallback;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.util.RemoteDescCodec;
import com.ixtetro.plug.data.InfraredWave;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.List;

final class SleepTasksCallback extends SleepStateCallback {
    final FetchSleepTasksRunnable task;

    SleepTasksCallback(FetchSleepTasksRunnable task) {
        this.task = task;
    }

    @Override
    public final void onResult(int errcode, boolean enable, List<InfraredWave> sleepBean) {
        Log.e("wifiplug", "errcode" + errcode + "SleepBean"
                + sleepBean);
        if (errcode == 0 && sleepBean != null && sleepBean.size() > 0) {
            com.elnotra.socket.SleepTaskResult result = new SleepTaskResult();
            result.errCode = errcode;
            result.enable = enable;
            result.sleepBeans = sleepBean;
            new RemoteDescCodec();
            // Only the first wave's description is decoded, so its mode picks the slot for the
            // whole list: COOL goes to the cooling slot, any other mode to the heating one.
            if (RemoteDescCodec.fromDesc(
                    sleepBean.get(0).getDesc()).getMode() == AirMode.COOL) {
                WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult(result);
            } else {
                WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult_hot(result);
            }
        }
    }
}
