/*
 * Relays the plug's answer to a new cool curve upload back to the activity's handler.
 */
package com.ixtetro.icontrol;

import com.iot.api.PlugResultCallback;

final class CoolFetchCallback extends PlugResultCallback {
    final CoolFetchRunnable owner;

    CoolFetchCallback(CoolFetchRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode) {
        // Posting runs CoolFetchResultRunnable's view and Toast work on the handler's thread
        // instead of wherever onResult is called.
        owner.owner.activity.handler.post(new CoolFetchResultRunnable(this, resultCode));
    }
}
