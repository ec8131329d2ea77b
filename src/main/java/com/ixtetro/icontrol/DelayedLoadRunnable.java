package com.ixtetro.icontrol;

/**
 * Loads the settings of the current source once the screen's views are bound.
 */
final class DelayedLoadRunnable implements Runnable {
    final SceneRemoteSettingSyncActivity activity;

    DelayedLoadRunnable(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.syncLoadSettings();
    }
}
