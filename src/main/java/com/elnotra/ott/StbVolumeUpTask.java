/*
 * Sends vol_up every 500 ms while the set-top box volume-up key is held. The number of sends is at
 * most the value colSpacing held when the thread started.
 */
package com.elnotra.ott;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.NetworkUtil;

final class StbVolumeUpTask implements Runnable {
    /**
     * Only the most recently constructed task keeps looping. Building a new one makes an older
     * thread exit at its next loop check.
     */
    private static volatile StbVolumeUpTask current;

    final StbVolumeTouchListener listener;

    StbVolumeUpTask(StbVolumeTouchListener stbVolumeTouchListener) {
        listener = stbVolumeTouchListener;
        current = this;
    }

    @Override
    public final void run() {
        // Example: colSpacing 30 gives up to 30 sends over about 15 s. A release sets colSpacing
        // to 0, and the loop ends after the current sleep.
        int remaining = listener.fragment.colSpacing;
        while (current == this && remaining > 0 && listener.fragment.colSpacing > 0) {
            try {
                listener.fragment.controller.sendCommand("vol_up");
                remaining--;
                UserManager.load();
                if (UserManager.isRepeatVibrateEnabled()) {
                    NetworkUtil.performKeyFeedback(listener.fragment.activity);
                }
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
