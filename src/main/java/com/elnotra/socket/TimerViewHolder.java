package com.elnotra.socket;

import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Views of one timer row: the enable switch, the outlet, the on and off times and the repeat.
 */
final class TimerViewHolder {
    final WifiPlugTimerAdapter adapter;
    ToggleButton toggle;
    TextView power;
    TextView timeOn;
    TextView timeOff;
    TextView cycle;

    TimerViewHolder(WifiPlugTimerAdapter adapter) {
        this.adapter = adapter;
    }
}
