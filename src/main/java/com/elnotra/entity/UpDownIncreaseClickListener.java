/*
 * Steps the UpDownEditText value up by its step, stops at maxValue and shows the result in its
 * input field.
 */
package com.elnotra.entity;

import android.view.View;

/**
 * Raises the value by one step, up to the maximum.
 */
final class UpDownIncreaseClickListener implements View.OnClickListener {
    final UpDownEditText editText;

    UpDownIncreaseClickListener(UpDownEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so UpDownInputTextWatcher ignores the text set below. Example: value 98,
        // step 5, max 100 gives 100.
        editText.userEditing = false;
        editText.currentValue = Math.min(editText.currentValue + editText.step, editText.maxValue);
        editText.inputEdit.setText(String.valueOf(editText.currentValue));
    }
}
