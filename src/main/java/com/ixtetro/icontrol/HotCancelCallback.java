package com.ixtetro.icontrol;

import com.plug.callback.SleepTaskSetCallback;

final class HotCancelCallback extends SleepTaskSetCallback {
    final HotCancelRunnable owner;

    HotCancelCallback(HotCancelRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode) {
        // Posts to the activity handler so the view updates run on its thread.
        owner.owner.activity.handler.post(new HotCancelResultRunnable(this, resultCode));
    }
}
