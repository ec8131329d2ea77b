package com.elnotra.view;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * White skin: the key text turns white while the key is held, so it stays readable on the pressed
 * background.
 */
final class KeyPressTouchListener implements View.OnTouchListener {
    final CustomKeyAdapter adapter;
    final Button button;

    KeyPressTouchListener(CustomKeyAdapter adapter, Button button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            button.setTextColor(Color.WHITE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            button.setTextColor(Color.BLACK);
        }
        return false;
    }
}
