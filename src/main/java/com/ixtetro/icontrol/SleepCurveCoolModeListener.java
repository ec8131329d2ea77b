/*
 * Click listener on the sleep curve screen that opens the sleep curve dialog for AirMode.COOL. The
 * mode is fixed here, so this listener never opens the dialog for any other mode.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.icontrol.entity.remote.air.AirMode;

final class SleepCurveCoolModeListener implements android.view.View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;


    SleepCurveCoolModeListener(WifiPlugSleepCurveActivity wifiPlugSleepCurveActivity) {
        activity = wifiPlugSleepCurveActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.showSleepCurveDialog(AirMode.COOL);
        return;
    }
}
