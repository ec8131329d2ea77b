/*
 * Receives the switch-on result code and posts a PlugPowerOnResultRunnable with it to the
 * adapter's handler, reached through the runnable and toggle listener.
 */
package com.elnotra.view;

import com.iot.api.PlugResultCallback;

final class PlugPowerOnCallback extends PlugResultCallback {
    final PlugPowerOnRunnable parent;

    PlugPowerOnCallback(PlugPowerOnRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int code) {
        this.parent.parent.host.handler.post(new PlugPowerOnResultRunnable(this, code));
    }
}
