/*
 * Receiver registered for RemoteGuidActivity. On the "intent_action_green_light" action it sets
 * the device manager to control mode, then logs the outcome of the device check for that mode. Any
 * other action is only logged.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.DevMode;
import com.elnotra.dev.DeviceManager;
import com.ixtetro.icontrol.util.Logger;

final class GreenLightReceiver extends BroadcastReceiver {
    final RemoteGuidActivity activity;

    GreenLightReceiver(RemoteGuidActivity remoteguidactivity) {
        super();
        activity = remoteguidactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.debug(RemoteGuidActivity.TAG, (new StringBuilder("mBroadcastReceiver...onReceive...action = ")).append(intent.getAction()).toString());
        // The action is compared by exact string equality; getAction() must not be null here, or
        // equals() throws.
        if (intent.getAction().equals("intent_action_green_light")) {
            DeviceManager.getInstance().setDevModel(DevMode.control, false);
            // A check result of 1 takes the success log branch; any other value goes to the
            // failure log branch.
            if (DeviceManager.getInstance().checkDevice(DevMode.control) == 1)
                Logger.verbose(RemoteGuidActivity.TAG, "mBroadcastReceiver......##################....\u8BBE\u7F6E\u201C\u9065\u63A7\u6A21\u5F0F\u201D\u6210\u529F\uFF0C\u4EAE\u7EFF\u706F....");
            else
                Logger.info(RemoteGuidActivity.TAG, "mBroadcastReceiver.....................\u8BBE\u7F6E\u6A21\u5F0F\u5931\u8D25!!!");
        }
    }

}
