package com.ixtetro.icontrol;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

/**
 * The mobile data switch of the no-network dialog: apps cannot switch mobile data themselves, so
 * switching it on opens the system's mobile data settings.
 */
final class GsmToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ExactMatchRemoteActivity activity;
    final View dialogView;
    final ToggleButton toggle;

    GsmToggleListener(ExactMatchRemoteActivity activity, View dialogView, ToggleButton toggle) {
        this.activity = activity;
        this.dialogView = dialogView;
        this.toggle = toggle;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
        }
    }
}
