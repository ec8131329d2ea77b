/*
 * Add button for the sleep config screen. It opens the edit dialog with null, whereas
 * SleepConfigItemClickListener passes the tapped entry.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class SleepConfigAddClickListener implements View.OnClickListener {
    final WifiPlugSleepConfigActivity activity;

    SleepConfigAddClickListener(WifiPlugSleepConfigActivity wifiPlugSleepConfigActivity) {
        activity = wifiPlugSleepConfigActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showEditDialog(null);
    }
}
