/*
 * Handler for the physical remote match screen. Message 2092 turns the confirm button area blue
 * and enables both the yes and no buttons; other messages are ignored.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import com.assistant.icontrol.R;

final class PhysicalMatchHandler extends Handler {
    final PhysicalRemoteMatchActivity activity;

    PhysicalMatchHandler(PhysicalRemoteMatchActivity physicalmatchactivity) {
        super();
        activity = physicalmatchactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages that arrive after the activity is destroyed are dropped, so views of a finished
        // activity are not touched.
        if (!activity.isDestroyed()) {
            switch (msg.what) {
                case 2092:
                    activity.confirmButtonsLayout.setBackgroundResource(R.drawable.dw_bg_normal_blue);
                    activity.confirmNoButton.setEnabled(true);
                    activity.confirmYesButton.setEnabled(true);
                    break;
            }
        }
    }
}
