package com.elnotra.ott;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * Sends vol_down every 500 ms while rowSpacing is positive. The touch listener sets controller
 * before this thread starts.
 */
final class StbVolumeDownTask implements Runnable {
    final StbVolumeTouchListener listener;

    StbVolumeDownTask(StbVolumeTouchListener stbVolumeTouchListener) {
        listener = stbVolumeTouchListener;
    }

    @Override
    public final void run() {
        while (listener.fragment.rowSpacing > 0) {
            try {
                listener.fragment.controller.sendCommand("vol_down");
                listener.fragment.rowSpacing--;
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
