/*
 * Sends vol_down through the fragment's remote sender every 500 ms while the mouse screen's
 * volume-down key is held. The number of sends is at most the volumeDownCount read at start.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.NetworkUtil;

final class VolumeDownRepeatTask implements Runnable {
    /**
     * Only the most recently constructed task keeps looping. A newer one makes an older thread
     * exit at its next check.
     */
    private static volatile VolumeDownRepeatTask current;

    final VolumeTouchListener2 listener;

    VolumeDownRepeatTask(VolumeTouchListener2 volumeTouchListener2) {
        listener = volumeTouchListener2;
        current = this;
    }

    @Override
    public final void run() {
        // Example: a count of 30 allows up to 30 sends. A release zeroes volumeDownCount, so the
        // loop stops after the current sleep. The logged count stays at 30 while the key is held,
        // because only remaining is decremented.
        int remaining = listener.fragment.volumeDownCount;
        while (current == this && remaining > 0 && listener.fragment.volumeDownCount > 0) {
            Log.e("Istb", "count:" + listener.fragment.volumeDownCount);
            try {
                listener.fragment.remoteSender.sendCommand("vol_down");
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
