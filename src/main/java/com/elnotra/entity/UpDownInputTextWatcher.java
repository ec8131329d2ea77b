package com.elnotra.entity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps currentValue on the typed number, so that the buttons step from it. Text the buttons set
 * is already in currentValue; empty or non-numeric text leaves it as it is.
 */
final class UpDownInputTextWatcher implements TextWatcher {
    final UpDownEditText editText;

    UpDownInputTextWatcher(UpDownEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!editText.userEditing) {
            return;
        }
        String text = s.toString().trim();
        if (text.matches("-?\\d{1,9}")) {
            editText.currentValue = Integer.parseInt(text);
        }
    }
}
