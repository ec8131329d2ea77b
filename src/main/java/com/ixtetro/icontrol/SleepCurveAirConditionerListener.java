/*
 * Dialog button listener on the sleep curve screen. It dismisses the dialog first, then starts
 * brand selection for the air-conditioner remote type through
 * WifiPlugTempActivity.startBrandSelect, passing the sleep curve activity.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.RemoteType;

final class SleepCurveAirConditionerListener implements DialogInterface.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveAirConditionerListener(WifiPlugSleepCurveActivity wifiPlugSleepCurveActivity) {
        activity = wifiPlugSleepCurveActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WifiPlugTempActivity.startBrandSelect(RemoteType.air_conditioner, activity);
    }
}
