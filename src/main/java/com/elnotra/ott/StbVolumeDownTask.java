/*
 * Sends vol_down every 500 ms while the set-top box volume-down key is held. The number of sends
 * is at most the value rowSpacing held when the thread started.
 */
package com.elnotra.ott;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.NetworkUtil;

final class StbVolumeDownTask implements Runnable {
    /**
     * Only the most recently constructed task keeps looping. Building a new one makes an older
     * thread exit at its next loop check.
     */
    private static volatile StbVolumeDownTask current;

    final StbVolumeTouchListener listener;

    StbVolumeDownTask(StbVolumeTouchListener stbVolumeTouchListener) {
        listener = stbVolumeTouchListener;
        current = this;
    }

    @Override
    public final void run() {
        // Example: rowSpacing 30 gives up to 30 sends over about 15 s. A release sets rowSpacing
        // to 0, and the loop ends after the current sleep.
        int remaining = listener.fragment.rowSpacing;
        while (current == this && remaining > 0 && listener.fragment.rowSpacing > 0) {
            try {
                listener.fragment.controller.sendCommand("vol_down");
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
