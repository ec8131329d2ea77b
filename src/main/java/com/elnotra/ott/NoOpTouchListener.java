/*
 * Consumes every touch on the pad when a client exists but is not connected, so the disabled pad
 * yields no moves or clicks.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
    final WifiMouseControlFragment fragment;

    NoOpTouchListener(WifiMouseControlFragment wifiMouseControlFragment) {
        fragment = wifiMouseControlFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
