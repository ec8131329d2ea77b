/*
 * Click listener on the Wi-Fi row that flips the row's switch.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ToggleButton;

/**
 * A tap on the Wi-Fi row flips its switch.
 */
final class WifiRowClickListener implements View.OnClickListener {
    final ExactMatchRemoteActivity activity;
    final ToggleButton toggle;

    WifiRowClickListener(ExactMatchRemoteActivity activity, ToggleButton toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public final void onClick(View v) {
        // toggle() changes the checked state, which fires the switch's checked-change listener
        // just as a tap on the switch would.
        toggle.toggle();
    }
}
