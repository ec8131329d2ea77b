/*
 * Makes a touch on the channel number box focus it, put the cursor after the last character and
 * ask for the soft keyboard.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class EditTextTouchListener implements View.OnTouchListener {
    final Context context;
    final EditText editText;

    EditTextTouchListener(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        editText.requestFocus();
        // Setting the selection at the text length, such as 3 for "123", puts the cursor at the
        // end.
        editText.setSelection(editText.getText().toString().length());
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        // Returning true consumes the touch, so the view's default touch handling does not run.
        return true;
    }
}
