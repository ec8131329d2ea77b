package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * Panel shown as its own window (the relayout OK/Cancel bar). The back key closes it through the
 * callback, since the window above the activity gets the key first.
 */
public class MyView extends LinearLayout {

    private OnViewRemoveListener callback;

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setCallback(OnViewRemoveListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && callback != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                callback.onRemove();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
