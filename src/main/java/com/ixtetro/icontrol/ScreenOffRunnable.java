package com.ixtetro.icontrol;

import android.view.WindowManager;

/**
 * Lets the screen turn off again after a minute without interaction.
 */
final class ScreenOffRunnable implements Runnable {
    final ExactMatchRemoteActivity activity;

    ScreenOffRunnable(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
