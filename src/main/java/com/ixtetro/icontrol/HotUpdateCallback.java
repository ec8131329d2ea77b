/*
 * Relays the plug's answer to a resent hot curve back to the activity's handler.
 */
package com.ixtetro.icontrol;

import com.iot.api.PlugResultCallback;

final class HotUpdateCallback extends PlugResultCallback {
    final HotUpdateSubmitRunnable owner;

    HotUpdateCallback(HotUpdateSubmitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode) {
        // Posting runs HotUpdateResultRunnable's view and Toast work on the handler's thread.
        owner.owner.activity.handler.post(new HotUpdateResultRunnable(this, resultCode));
    }
}
