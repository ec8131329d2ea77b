/*
 * Relays the plug's answer to a cool-curve cancel request back to the activity's handler.
 */
package com.ixtetro.icontrol;

import com.iot.api.PlugResultCallback;

final class CoolCancelCallback extends PlugResultCallback {
    final CoolCancelRunnable owner;

    CoolCancelCallback(CoolCancelRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode) {
        // The owner.owner chain reaches the click listener, whose activity owns the handler.
        // Posting there runs the view and Toast work on the handler's thread rather than wherever
        // onResult is called.
        owner.owner.activity.handler.post(new CoolCancelResultRunnable(this, resultCode));
    }
}
