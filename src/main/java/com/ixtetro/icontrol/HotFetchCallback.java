/*
 * Relays the plug's answer to a new hot curve upload back to the activity's handler.
 */
package com.ixtetro.icontrol;

import com.iot.api.PlugResultCallback;

final class HotFetchCallback extends PlugResultCallback {
    final HotFetchRunnable owner;

    HotFetchCallback(HotFetchRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode) {
        // Posting runs HotFetchResultRunnable's view changes on the handler's thread.
        owner.owner.activity.handler.post(new HotFetchResultRunnable(this, resultCode));
    }
}
