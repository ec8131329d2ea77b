package com.elnotra.socket;

import com.iot.api.PlugResultCallback;

/**
 * Result of sending the list with a group switched off; handled on the adapter's handler.
 */
final class DisableCallback extends PlugResultCallback {
    final DisableTasksRunnable outer;

    DisableCallback(DisableTasksRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(int resultCode) {
        this.outer.outer.adapter.handler.post(new DisableFailureRunnable(this, resultCode));
    }
}
