/*
 * Click listener on the sleep curve screen that opens the activity's remote picker. It changes no
 * data itself.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class SleepCurveRefreshClickListener implements View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveRefreshClickListener(WifiPlugSleepCurveActivity wifiPlugSleepCurveActivity) {
        activity = wifiPlugSleepCurveActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.showRemotePicker();
    }
}
