/*
 * Closes the layout's help views through clearLayoutViews when a touch ends with ACTION_UP, and
 * consumes every event so the whole gesture stays here.
 */
package com.elnotra.view.remotelayout;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on either help mask closes the help views.
 */
final class OverlayTouchListener implements View.OnTouchListener {
    final AirRemoteLayoutNew layout;

    OverlayTouchListener(AirRemoteLayoutNew layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            layout.clearLayoutViews();
        }
        return true;
    }
}
