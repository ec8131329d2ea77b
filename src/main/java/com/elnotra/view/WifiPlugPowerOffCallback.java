package com.elnotra.view;

import com.sdk.callback.ResultCallback;

final class WifiPlugPowerOffCallback extends ResultCallback {
    final WifiPlugPowerOffTask task;

    WifiPlugPowerOffCallback(WifiPlugPowerOffTask wifiPlugPowerOffTask) {
        this.task = wifiPlugPowerOffTask;
    }

    @Override
    public final void onResult(int i) {
        // Hands the result code to the adapter's handler so the toggle is changed on that
        // handler's thread.
        this.task.toggle.owner.handler.post(new WifiPlugPowerOffResultTask(this, i));
    }
}
