/*
 * Turns the test-key loading messages into view changes on the room config editor, and ignores any
 * message that arrives after that activity is destroyed.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

/**
 * Test keys of the chosen provider remote: 20010 loading, 20011 loaded, 20012 none found.
 */
final class RoomConfigHandler extends Handler {
    final RoomConfigEditActivity activity;

    RoomConfigHandler(RoomConfigEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (activity.isDestroyed()) {
            return;
        }
        // A what code other than these three falls through every branch and does nothing.
        if (msg.what == 20010) {
            activity.showTestKeysLoading();
        } else if (msg.what == 20011) {
            activity.showTestKeys();
        } else if (msg.what == 20012) {
            activity.hideLoadingViews();
        }
    }
}
