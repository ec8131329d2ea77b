/*
 * Closes the scan activity five minutes after the last call to onActivity, and the constructor
 * starts the first countdown. Each onActivity cancels the pending finish and schedules a new one
 * on a single-thread scheduler. shutdown cancels the pending finish and stops that scheduler.
 */
package com.elnotra.app.zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scan screen after five minutes without a scan, so the camera is not left running.
 */
public final class InactivityTimer implements Runnable {

    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    private final Activity activity;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> finishFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public synchronized void onActivity() {
        if (finishFuture != null) {
            // The old countdown is cancelled first, so only one finish is ever pending.
            finishFuture.cancel(true);
        }
        finishFuture = timer.schedule(this, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void run() {
        activity.finish();
    }

    public synchronized void shutdown() {
        if (finishFuture != null) {
            finishFuture.cancel(true);
        }
        timer.shutdownNow();
    }
}
