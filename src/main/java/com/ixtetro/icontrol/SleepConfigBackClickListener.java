/*
 * Back button for the sleep config screen. It hands the activity to the static backPressed and
 * never starts SleepTaskRunnable, so nothing is sent to the plug from here.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class SleepConfigBackClickListener implements View.OnClickListener {
    final WifiPlugSleepConfigActivity activity;

    SleepConfigBackClickListener(WifiPlugSleepConfigActivity wifiPlugSleepConfigActivity) {
        activity = wifiPlugSleepConfigActivity;
    }

    @Override
    public final void onClick(View view) {
        // Back closes the screen without saving.
        WifiPlugSleepConfigActivity.backPressed(activity);
    }
}
