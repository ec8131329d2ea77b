package com.elnotra.view;

import com.common.callback.OperationCallback;

/**
 * Posts the OFF result code to the adapter's handler for PlugPowerOffResultRunnable.
 */
final class PlugPowerOffCallback extends OperationCallback {
    final PlugPowerOffRunnable parent;

    PlugPowerOffCallback(PlugPowerOffRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int code) {
        this.parent.parent.host.handler.post(new PlugPowerOffResultRunnable(this, code));
    }
}
