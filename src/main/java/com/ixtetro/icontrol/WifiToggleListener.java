/*
 * Checked-change listener of the no-network dialog's Wi-Fi switch that turns the phone's Wi-Fi on
 * when the switch is checked and off when it is unchecked.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

/**
 * The Wi-Fi switch of the no-network dialog turns Wi-Fi on or off.
 */
final class WifiToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ExactMatchRemoteActivity activity;
    final View dialogView;
    final ToggleButton toggle;

    WifiToggleListener(ExactMatchRemoteActivity activity, View dialogView, ToggleButton toggle) {
        this.activity = activity;
        this.dialogView = dialogView;
        this.toggle = toggle;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The WifiManager is looked up from the application context on each change rather than
        // kept in a field.
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Runs for every change of the switch, whether it was tapped directly or flipped by the
        // row click.
        wifiManager.setWifiEnabled(isChecked);
    }
}
