/*
 * Passes the result code of the USB-off request to the adapter's handler as a
 * WifiPlugPowerOffResultTask, where the toggle is restored.
 */
package com.elnotra.view;

import com.iot.api.PlugResultCallback;

final class WifiPlugPowerOffCallback extends PlugResultCallback {
    final WifiPlugPowerOffTask task;

    WifiPlugPowerOffCallback(WifiPlugPowerOffTask wifiPlugPowerOffTask) {
        this.task = wifiPlugPowerOffTask;
    }

    @Override
    public final void onResult(int i) {
        this.task.toggle.owner.handler.post(new WifiPlugPowerOffResultTask(this, i));
    }
}
