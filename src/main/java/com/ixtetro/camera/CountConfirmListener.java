/*
 * Confirm handler for the count picker; it copies the wheel's selected text into the activity's
 * count field and then closes the dialog.
 */
package com.ixtetro.camera;

import android.view.View;

import com.elnotra.widget.PickerView;

/**
 * Puts the chosen count on the screen; 000 unchecks the box again.
 */
final class CountConfirmListener implements View.OnClickListener {
    final CountPickerDialog dialog;
    final PickerView countPicker;

    CountConfirmListener(CountPickerDialog dialog, PickerView countPicker) {
        this.dialog = dialog;
        this.countPicker = countPicker;
    }

    @Override
    public final void onClick(View v) {
        String count = countPicker.getSelectedText();
        dialog.activity.countText.setText(count);
        // The check is numeric, so "000" counts as zero, and the field still shows "000" while the
        // box unchecks.
        if (Integer.parseInt(count) == 0) {
            dialog.activity.countCheck.setChecked(false);
        }
        dialog.dismiss();
    }
}
