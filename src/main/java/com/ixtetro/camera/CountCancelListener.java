package com.ixtetro.camera;

import android.view.View;

/**
 * Closes the picker without a value, so the box it opened from is unchecked again.
 */
final class CountCancelListener implements View.OnClickListener {
    final CountPickerDialog dialog;

    CountCancelListener(CountPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.activity.countCheck.setChecked(false);
        dialog.dismiss();
    }
}
