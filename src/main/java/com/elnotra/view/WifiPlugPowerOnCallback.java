/*
 * Passes the result code of the USB-on request to the adapter's handler as a
 * WifiPlugPowerOnResultTask, where the toggle is restored.
 */
package com.elnotra.view;

import com.iot.api.PlugResultCallback;

final class WifiPlugPowerOnCallback extends PlugResultCallback {
    final WifiPlugPowerOnTask task;

    WifiPlugPowerOnCallback(WifiPlugPowerOnTask wifiPlugPowerOnTask) {
        this.task = wifiPlugPowerOnTask;
    }

    @Override
    public final void onResult(int i) {
        this.task.toggle.owner.handler.post(new WifiPlugPowerOnResultTask(this, i));
    }
}
