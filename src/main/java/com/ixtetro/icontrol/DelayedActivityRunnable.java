package com.ixtetro.icontrol;

/**
 * When run, opens the custom keys scrolled to the end, where the key just added stands.
 */
final class DelayedActivityRunnable implements Runnable {
    final BaseRemoteActivity activity;

    DelayedActivityRunnable(BaseRemoteActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        this.activity.showCustomKeys(true);
    }
}
