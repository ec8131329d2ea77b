/*
 * Keeps the power-off row in step with its toggle. Turning the toggle on enables the row; turning
 * it off disables the row, clears the task's off time and resets its label. In both cases the OK
 * button state is recomputed afterwards.
 */
package com.ixtetro.icontrol;

import android.widget.CompoundButton;

final class PowerOffToggleListener implements CompoundButton.OnCheckedChangeListener {

    final WifiPlugTaskConfigFragment fragment;

    PowerOffToggleListener(WifiPlugTaskConfigFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton,
            boolean isChecked) {
        if (isChecked) {
        	fragment.powerOffLayout.setEnabled(true);
        }else{
        	fragment.powerOffLayout.setEnabled(false);
        	fragment.activity.periodicTask.setOff_time(null);
        	fragment.powerOffTimeText.setText("--:--");
        }
        fragment.updateOkButtonState();
    }
}
