/*
 * Click listener on the sleep curve screen that calls the activity's onBackPressed, the same path
 * the system back key takes.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class SleepCurveAddClickListener implements View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;


    SleepCurveAddClickListener(WifiPlugSleepCurveActivity wifiPlugSleepCurveActivity) {
        activity = wifiPlugSleepCurveActivity;
    }

    @Override
    public final void onClick(View view) {
        // Set on the title bar's back button.
        activity.onBackPressed();
        return;
    }
}
