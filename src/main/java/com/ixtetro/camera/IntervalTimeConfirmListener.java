/*
 * Confirm handler for the interval picker; it copies the first wheel's text to intervalHour and
 * the second's to intervalMinute, then closes the dialog.
 */
package com.ixtetro.camera;

import android.view.View;

import com.elnotra.widget.PickerView;

/**
 * Puts the two wheels' values on the screen; 00:00 unchecks the box again.
 */
final class IntervalTimeConfirmListener implements View.OnClickListener {
    final IntervalTimePickerDialog dialog;
    final PickerView firstPicker;
    final PickerView secondPicker;

    IntervalTimeConfirmListener(IntervalTimePickerDialog dialog, PickerView firstPicker, PickerView secondPicker) {
        this.dialog = dialog;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
    }

    @Override
    public final void onClick(View v) {
        String first = firstPicker.getSelectedText();
        String second = secondPicker.getSelectedText();
        dialog.activity.intervalHour.setText(first);
        dialog.activity.intervalMinute.setText(second);
        // Only when both parse to zero is the box unchecked; 01:00 keeps it checked, and the
        // fields always keep the wheel text as shown.
        if (Integer.parseInt(first) == 0 && Integer.parseInt(second) == 0) {
            dialog.activity.intervalCheck.setChecked(false);
        }
        dialog.dismiss();
    }
}
