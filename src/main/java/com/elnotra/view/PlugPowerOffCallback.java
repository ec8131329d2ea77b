/*
 * Receives the switch-off result code and posts a PlugPowerOffResultRunnable with it to the
 * adapter's handler, reached through the runnable and toggle listener.
 */
package com.elnotra.view;

import com.iot.api.PlugResultCallback;

final class PlugPowerOffCallback extends PlugResultCallback {
    final PlugPowerOffRunnable parent;

    PlugPowerOffCallback(PlugPowerOffRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int code) {
        this.parent.parent.host.handler.post(new PlugPowerOffResultRunnable(this, code));
    }
}
