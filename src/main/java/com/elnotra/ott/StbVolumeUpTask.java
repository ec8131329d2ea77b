package com.elnotra.ott;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * Sends vol_up every 500 ms while colSpacing is positive. The touch listener sets controller
 * before this thread starts.
 */
final class StbVolumeUpTask implements Runnable {
    final StbVolumeTouchListener listener;

    StbVolumeUpTask(StbVolumeTouchListener stbVolumeTouchListener) {
        listener = stbVolumeTouchListener;
    }

    @Override
    public final void run() {
        while (listener.fragment.colSpacing > 0) {
            try {
                listener.fragment.controller.sendCommand("vol_up");
                listener.fragment.colSpacing--;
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
