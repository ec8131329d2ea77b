/*
 * Closes the plug scan screen when its back button is pressed, with no further work.
 */
package com.ixtetro.icontrol;

import android.view.View;

/**
 * The scan screen's back button.
 */
final class LeftBtnClickListener implements View.OnClickListener {
    final WifiPlugScanActivity activity;

    LeftBtnClickListener(WifiPlugScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
