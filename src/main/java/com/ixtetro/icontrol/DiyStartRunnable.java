package com.ixtetro.icontrol;

import android.os.Looper;
import android.os.Message;

import com.elnotra.dev.DevMode;

/**
 * Switches the device into learning (DIY) mode off the UI thread: messageHandler gets 1 on
 * success, else -1 with the device's code in arg1.
 */
final class DiyStartRunnable implements Runnable {
    final ExactMatchRemoteActivity activity;

    DiyStartRunnable(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        activity.deviceManager.setDevModel(DevMode.diy, false);
        int result = activity.deviceManager.checkDevice(DevMode.diy);
        Message msg = new Message();
        if (result == 1) {
            msg.what = 1;
        } else {
            msg.arg1 = result;
            msg.what = -1;
        }
        if (!activity.isDestroyed()) {
            activity.messageHandler.sendMessage(msg);
        }
    }
}
