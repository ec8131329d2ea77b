/*
 * Switches the activity between HOT and COOL when a compound button changes, but only while no
 * constant-temperature setting is loaded, that is while constTempBean is null.
 */
package com.ixtetro.icontrol;

import android.widget.CompoundButton;

import com.ixtetro.icontrol.entity.remote.air.AirMode;

final class ModeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final WifiPlugTempActivity activity;

    ModeCheckedChangeListener(final WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(activity.constTempBean==null) {
            if (isChecked) {
                activity.mode = AirMode.HOT;
                // On first load a default target is also shown; tempTenths holds tenths of a
                // degree, so 20.5 is stored as 205.
                if (activity.firstLoad) {

                    activity.tempText.setText("20.5");
                    activity.tempTenths = 205;
                }
            } else {
                if (activity.firstLoad) {

                    activity.tempText.setText("27.5");
                    // Cooling default: 27.5 degrees shown, 275 tenths stored.
                    activity.tempTenths = 275;
                }
                activity.mode = AirMode.COOL;
            }
        }
    }
}
