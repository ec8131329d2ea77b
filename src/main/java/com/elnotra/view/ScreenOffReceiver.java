/*
 * Watches broadcasts for a WifiPlugAdapter. On screen-off it walks the adapter's sensorPollers map
 * and disconnects each heartbeat handler that reports itself connected. Other actions are ignored.
 */
package com.elnotra.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixtetro.plug.comm.PlugHeartBeatHandler;

import java.util.Map;

public final class ScreenOffReceiver extends BroadcastReceiver {
    final WifiPlugAdapter owner;

    ScreenOffReceiver(WifiPlugAdapter wifiPlugAdapter) {
        this.owner = wifiPlugAdapter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Stop the connected heartbeat handlers once the screen turns off
        if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
            Log.e("即时温度", "beatHandlerMap 清空");
            for (Map.Entry<String, PlugHeartBeatHandler> entry : this.owner.sensorPollers.entrySet()) {
                // Handlers that are already disconnected are skipped.
                if (entry.getValue().isConnected()) {
                    entry.getValue().disconnect();
                }
            }
        }
    }
}
