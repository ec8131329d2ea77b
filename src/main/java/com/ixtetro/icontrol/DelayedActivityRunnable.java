package com.ixtetro.icontrol;

/**
 * When run, sets the activity's loading flag to true.
 */
final class DelayedActivityRunnable implements Runnable {
    final BaseRemoteActivity activity;

    DelayedActivityRunnable(BaseRemoteActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        BaseRemoteActivity.setLoading(this.activity, true);
    }
}
