/*
 * Turns a touch on the right-hand compound drawable of a text view into a click, passing the
 * touched view on to the given listener.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class DrawableClickListener implements View.OnTouchListener {
    final NormalIrRemoteFragment fragment;
    final TextView textView;
    final View.OnClickListener listener;

    DrawableClickListener(NormalIrRemoteFragment fragment, TextView textView, View.OnClickListener listener) {
        this.fragment = fragment;
        this.textView = textView;
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The drawable lies between the outer and inner right padding edges. For example, with
        // width 300, total right padding 60 and plain padding 10, x must fall strictly between 240
        // and 290.
        boolean flag = (event.getX() > textView.getWidth() - textView.getTotalPaddingRight())
                && (event.getX() < textView.getWidth() - textView.getPaddingRight());
        if (flag) {
            listener.onClick(v);
        }
        return false;
    }
}
