package com.ixtetro.icontrol;

import android.view.View;

/**
 * Reads the constant-temperature setting from the plug again.
 */
final class TempSyncClickListener implements View.OnClickListener {
    final WifiPlugTempActivity activity;

    TempSyncClickListener(final WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryConstTemp();
    }
}
