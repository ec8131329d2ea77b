/*
 * Steps the UpDownEditText value down by its step, stops at minValue and shows the result in its
 * input field.
 */
package com.elnotra.entity;

import android.view.View;

/**
 * Lowers the value by one step, down to the minimum.
 */
final class UpDownDecreaseClickListener implements View.OnClickListener {
    final UpDownEditText editText;

    UpDownDecreaseClickListener(UpDownEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so UpDownInputTextWatcher ignores the text set below. Example: value 3,
        // step 5, min 0 gives 0.
        editText.userEditing = false;
        editText.currentValue = Math.max(editText.currentValue - editText.step, editText.minValue);
        editText.inputEdit.setText(String.valueOf(editText.currentValue));
    }
}
