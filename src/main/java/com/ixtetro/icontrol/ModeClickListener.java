/*
 * Opens the activity's sleep curve dialog for AirMode.HOT on every click, whichever view was
 * tapped; the view argument is not used.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.icontrol.entity.remote.air.AirMode;

final class ModeClickListener implements View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    ModeClickListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showSleepCurveDialog(AirMode.HOT);
    }
}
