/*
 * Click handler that passes its activity to WifiPlugTempActivity.access$4100 and does nothing
 * else; the activity is fixed when the listener is built.
 */
package com.ixtetro.icontrol;

import android.view.View;

/**
 * The title bar's back button.
 */
final class TempSyncClickListener implements View.OnClickListener {
    final WifiPlugTempActivity activity;

    TempSyncClickListener(final WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WifiPlugTempActivity.access$4100(activity);
    }
}
