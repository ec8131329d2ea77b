package com.elnotra.ott;

/**
 * Has the pad's control fragment choose its key sender again for the current box.
 */
final class ReconnectPadTask implements Runnable {
    final WifiRemoteControlPadActivity activity;

    ReconnectPadTask(WifiRemoteControlPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.controlFragment.ensureController();
    }
}
