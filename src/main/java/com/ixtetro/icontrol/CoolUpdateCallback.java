/*
 * Relays the plug's answer to a resent cool curve back to the activity's handler.
 */
package com.ixtetro.icontrol;

import com.iot.api.PlugResultCallback;

final class CoolUpdateCallback extends PlugResultCallback {
    final CoolUpdateSubmitRunnable owner;

    CoolUpdateCallback(CoolUpdateSubmitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode) {
        // Posting moves CoolUpdateResultRunnable's view and Toast work onto the handler's thread.
        owner.owner.activity.handler.post(new CoolUpdateResultRunnable(this, resultCode));
    }
}
