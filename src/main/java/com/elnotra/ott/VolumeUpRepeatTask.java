/*
 * Sends vol_up through the fragment's remote sender every 500 ms while the mouse screen's
 * volume-up key is held. The number of sends is at most the volumeUpCount read at start.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.NetworkUtil;

final class VolumeUpRepeatTask implements Runnable {
    /**
     * Only the most recently constructed task keeps looping. A newer one makes an older thread
     * exit at its next check.
     */
    private static volatile VolumeUpRepeatTask current;

    final VolumeTouchListener2 listener;

    VolumeUpRepeatTask(VolumeTouchListener2 volumeTouchListener2) {
        listener = volumeTouchListener2;
        current = this;
    }

    @Override
    public final void run() {
        // Example: a count of 30 allows up to 30 sends. A release zeroes volumeUpCount, so the
        // loop stops after the current sleep. The logged count stays at 30 while the key is held.
        int remaining = listener.fragment.volumeUpCount;
        while (current == this && remaining > 0 && listener.fragment.volumeUpCount > 0) {
            Log.e("Istb", "count:" + listener.fragment.volumeUpCount);
            try {
                listener.fragment.remoteSender.sendCommand("vol_up");
                remaining--;
                UserManager.load();
                if (UserManager.isRepeatVibrateEnabled()) {
                    NetworkUtil.performKeyFeedback(listener.fragment.activity);
                }
                Thread.sleep(500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
    }
}
