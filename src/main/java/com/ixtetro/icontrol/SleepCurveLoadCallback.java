/*
 * Handles the plug's reply to a sleep-state query and turns it into a SleepTaskResult posted on
 * the default EventBus. A usable reply, meaning code 0 with at least one point, is filed as the
 * cool or hot task according to the mode decoded from the first point. Otherwise the saved copy
 * from WifiPlugOperatorImpl is used: the cool task if it was last used, else the hot task. When no
 * hot task is saved, the raw reply is used.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import com.elnotra.socket.SleepTaskResult;
import com.iot.api.SleepStateCallback;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.util.RemoteDescCodec;
import com.ixtetro.plug.data.InfraredWave;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.List;

final class SleepCurveLoadCallback extends SleepStateCallback {
    final SleepCurveLoadRunnable owner;

    SleepCurveLoadCallback(SleepCurveLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode, boolean enable, List<InfraredWave> sleepBeans) {
        SleepTaskResult sleepTaskResult = new SleepTaskResult();
        // A nonzero code, a null list or an empty list all take this fallback path.
        if (resultCode != 0 || sleepBeans == null || sleepBeans.size() <= 0) {
            SleepTaskResult sleepTaskResult2;
            // isSleepTaskLastUsed, keyed by this plug's token, decides whether the saved cool task
            // or the saved hot task is restored.
            if (WifiPlugOperatorImpl.getInstance(owner.activity)
                    .isSleepTaskLastUsed(owner.activity.wifiPlug.getToken())) {
                sleepTaskResult2 = WifiPlugOperatorImpl.getInstance(owner.activity).getSleepTask(
                        owner.activity.wifiPlug.getToken());
                WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult(sleepTaskResult2);
                owner.activity.coolSleepTask = sleepTaskResult2;
            } else {
                sleepTaskResult2 = WifiPlugOperatorImpl.getInstance(owner.activity).getSleepTaskHot(
                        owner.activity.wifiPlug.getToken());
                if (sleepTaskResult2 != null) {
                    WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult_hot(sleepTaskResult2);
                    owner.activity.hotSleepTask = sleepTaskResult2;
                } else {
                    // With no saved hot task, the raw reply is posted as it is but is not stored
                    // in wifiPlugState or on the activity.
                    sleepTaskResult.enable = enable;
                    sleepTaskResult.errCode = resultCode;
                    sleepTaskResult.sleepBeans = sleepBeans;
                    sleepTaskResult2 = sleepTaskResult;
                }
            }
            sleepTaskResult = sleepTaskResult2;
        } else {
            sleepTaskResult.enable = enable;
            sleepTaskResult.errCode = resultCode;
            sleepTaskResult.sleepBeans = sleepBeans;
            RemoteDescCodec remoteCodec = new RemoteDescCodec();
            // Only the first point decides the mode. For example, three points whose first desc
            // decodes to AirMode.COOL are all filed as the cool task, and any other mode goes to
            // the hot slot.
            if (RemoteDescCodec.fromDesc(sleepBeans.get(0).getDesc()).getMode() == AirMode.COOL) {
                WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult(sleepTaskResult);
                owner.activity.coolSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult();
            } else {
                WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult_hot(sleepTaskResult);
                owner.activity.hotSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult_hot();
            }
        }
        // Every path reaches this post, so subscribers get one SleepTaskResult per query.
        EventBus.getDefault().post(sleepTaskResult);
    }
}
