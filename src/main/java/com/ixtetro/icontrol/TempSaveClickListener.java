package com.ixtetro.icontrol;

import android.view.View;

/**
 * Calls dumpConstTemp, then switches back to the control layout.
 */
final class TempSaveClickListener implements View.OnClickListener {
    final WifiPlugTempActivity activity;

    TempSaveClickListener(final WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dumpConstTemp();
        activity.showControlLayout();
    }
}
