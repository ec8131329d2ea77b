package com.ixtetro.camera;

import android.view.View;

/**
 * Closes the picker without a value, so the box it opened from is unchecked again.
 */
final class IntervalCancelListener implements View.OnClickListener {
    final IntervalTimePickerDialog dialog;

    IntervalCancelListener(IntervalTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.activity.intervalCheck.setChecked(false);
        dialog.dismiss();
    }
}
