package com.ixtetro.camera;

import android.view.View;

/**
 * Closes the picker without a value, so the box it opened from is unchecked again.
 */
final class DelayCancelListener implements View.OnClickListener {
    final DelayTimePickerDialog dialog;

    DelayCancelListener(DelayTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.activity.delayCheck.setChecked(false);
        dialog.dismiss();
    }
}
