/*
 * Receives the light, Bluetooth and login broadcasts registered in attach, then redraws the driver
 * line and reloads the device list when its adapter exists.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RemoteMenuRefreshReceiver extends BroadcastReceiver {
    final RemoteActivityMenuFragment menu;

    RemoteMenuRefreshReceiver(RemoteActivityMenuFragment fragment) {
        menu = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        menu.refreshIrInfo();
        if (menu.deviceAdapter != null) {
            menu.deviceAdapter.reloadDevices();
        }
    }
}
