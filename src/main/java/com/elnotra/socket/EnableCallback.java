package com.elnotra.socket;

import com.iot.api.PlugResultCallback;

/**
 * Result of sending the list with a group switched on; handled on the adapter's handler.
 */
final class EnableCallback extends PlugResultCallback {
    final EnableTasksRunnable outer;

    EnableCallback(EnableTasksRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(int resultCode) {
        this.outer.outer.adapter.handler.post(new EnableFailureRunnable(this, resultCode));
    }
}
