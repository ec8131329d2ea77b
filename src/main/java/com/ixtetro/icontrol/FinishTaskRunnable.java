package com.ixtetro.icontrol;

/**
 * Takes the device out of its key-waiting (learning) state off the UI thread.
 */
final class FinishTaskRunnable implements Runnable {
    final ExactMatchRemoteActivity activity;

    FinishTaskRunnable(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.cancelDiyWaiting();
    }
}
