/*
 * Turns a touch on a TextView's right-hand compound drawable into a click on the given listener.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class DrawableClickTouchListener implements View.OnTouchListener {
    final BaseRemoteActivity activity;
    final TextView textView;
    final View.OnClickListener listener;

    DrawableClickTouchListener(BaseRemoteActivity activity2, TextView textView2, View.OnClickListener onClickListener) {
        this.activity = activity2;
        this.textView = textView2;
        this.listener = onClickListener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // True when the touch lands on the right compound drawable.
        boolean z = motionEvent.getX() > this.textView.getWidth() - this.textView.getTotalPaddingRight() && motionEvent.getX() < this.textView.getWidth() - this.textView.getPaddingRight();
        if (z) {
            this.listener.onClick(view);
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
