package com.elnotra.entity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the input means the user types the next value. The touch itself goes on to the
 * field.
 */
final class UpDownInputTouchListener implements View.OnTouchListener {
    final UpDownEditText editText;

    UpDownInputTouchListener(UpDownEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        editText.userEditing = true;
        return false;
    }
}
