package com.ixtetro.icontrol;

import android.view.View;

/**
 * Opens the temperature picker (set on the temperature area).
 */
final class TempSaveClickListener implements View.OnClickListener {
    final WifiPlugTempActivity activity;

    TempSaveClickListener(final WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WifiPlugTempActivity.showTempPickerDialog(activity);
    }
}
