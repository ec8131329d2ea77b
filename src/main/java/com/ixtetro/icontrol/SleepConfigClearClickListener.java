/*
 * Makes the same showEditDialog(null) call as SleepConfigAddClickListener, so this click opens the
 * same dialog and removes nothing from sleepTasks by itself.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class SleepConfigClearClickListener implements View.OnClickListener {
    final WifiPlugSleepConfigActivity activity;

    SleepConfigClearClickListener(WifiPlugSleepConfigActivity wifiPlugSleepConfigActivity) {
        activity = wifiPlugSleepConfigActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showEditDialog(null);
    }
}
