/*
 * Confirm handler for the delay picker; it copies the first wheel's text to delayHour and the
 * second's to delayMinute, then closes the dialog.
 */
package com.ixtetro.camera;

import android.view.View;

import com.elnotra.widget.PickerView;

/**
 * Puts the two wheels' values on the screen; 00:00 unchecks the box again.
 */
final class DelayConfirmListener implements View.OnClickListener {
    final DelayTimePickerDialog dialog;
    final PickerView firstPicker;
    final PickerView secondPicker;

    DelayConfirmListener(DelayTimePickerDialog dialog, PickerView firstPicker, PickerView secondPicker) {
        this.dialog = dialog;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
    }

    @Override
    public final void onClick(View v) {
        String first = firstPicker.getSelectedText();
        String second = secondPicker.getSelectedText();
        dialog.activity.delayHour.setText(first);
        dialog.activity.delayMinute.setText(second);
        // Both parts must parse to zero, so 00:05 keeps the box checked; the fields keep the wheel
        // text exactly as shown, leading zeros included.
        if (Integer.parseInt(first) == 0 && Integer.parseInt(second) == 0) {
            dialog.activity.delayCheck.setChecked(false);
        }
        dialog.dismiss();
    }
}
