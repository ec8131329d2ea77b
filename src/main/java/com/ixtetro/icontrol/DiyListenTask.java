package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.IControlIRData;

/**
 * Waits, without a time limit, for the key the user presses on the real remote; learned frames
 * come with message id 0. A frame with data goes to messageHandler as 0 (assist match), an empty
 * one as 6512 (learn again), none at all as -9 (receive error). A wait that was stopped reports
 * nothing.
 */
final class DiyListenTask implements Runnable {
    final ExactMatchRemoteActivity activity;

    DiyListenTask(ExactMatchRemoteActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        IControlIRData data = DeviceHolder.getInstance().waitForFrame(0, 0);
        if (!activity.diyRunning || activity.isDestroyed()) {
            return;
        }
        Message msg = new Message();
        if (data == null) {
            msg.what = -9;
        } else if (data.getData() == null) {
            return;
        } else if (data.getData().length == 0) {
            msg.what = 6512;
        } else {
            activity.lastIrData = data;
            msg.what = 0;
        }
        activity.messageHandler.sendMessage(msg);
    }
}
