/*
 * Receives the delete request's result code and posts a PlugDeleteResultRunnable carrying it to
 * the adapter's handler, which it reaches through parent.parent.host.
 */
package com.elnotra.view;

import com.ixtetro.plug.client.DeleteUserCallback;

final class PlugDeleteCallback implements DeleteUserCallback {
    final PlugDeleteRunnable parent;

    PlugDeleteCallback(PlugDeleteRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int resultCode) {
        this.parent.parent.host.handler.post(new PlugDeleteResultRunnable(this, resultCode));
    }
}
