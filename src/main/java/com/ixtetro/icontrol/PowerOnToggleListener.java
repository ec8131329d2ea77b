/*
 * Keeps the power-on row in step with its toggle. Turning the toggle on enables the row; turning
 * it off disables the row, clears the task's on time and resets its label. In both cases the OK
 * button state is recomputed afterwards.
 */
package com.ixtetro.icontrol;

import android.widget.CompoundButton;

final class PowerOnToggleListener implements CompoundButton.OnCheckedChangeListener {

    final WifiPlugTaskConfigFragment fragment;

    PowerOnToggleListener(WifiPlugTaskConfigFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton,
            boolean isChecked) {
        if (isChecked) {
        	fragment.powerOnLayout.setEnabled(true);
        }else{
        	fragment.powerOnLayout.setEnabled(false);
        	fragment.activity.periodicTask.setOn_time(null);
        	fragment.powerOnTimeText.setText("--:--");
        }
        fragment.updateOkButtonState();
    }
}
