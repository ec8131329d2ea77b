package com.elnotra.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * While the remote is relaid out, keeps the last touch on a custom key; the click that follows
 * hands it to the layout with the key.
 */
final class EditModeTouchListener implements View.OnTouchListener {
    final CustomKeyAdapter adapter;

    EditModeTouchListener(CustomKeyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (adapter.lastTouch != null) {
            adapter.lastTouch.recycle();
        }
        adapter.lastTouch = MotionEvent.obtain(event);
        return false;
    }
}
