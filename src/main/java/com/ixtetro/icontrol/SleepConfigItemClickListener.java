/*
 * List item listener for the sleep config screen that opens the edit dialog for the tapped entry.
 * The adapter's items must be InfraredWave objects, or the cast throws ClassCastException.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.plug.data.InfraredWave;

final class SleepConfigItemClickListener implements AdapterView.OnItemClickListener {
    final WifiPlugSleepConfigActivity activity;

    SleepConfigItemClickListener(WifiPlugSleepConfigActivity wifiPlugSleepConfigActivity) {
        activity = wifiPlugSleepConfigActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.showEditDialog((InfraredWave) adapterview.getItemAtPosition(i));
    }
}
