/*
 * Decides whether a touch on the remote pad is consumed. It is consumed only on a
 * fixed-orientation large tablet, and then only when the pad activity's mouse mode is on. In every
 * other case returning false lets the view handle the touch.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenAdapter;

final class PadTouchListener implements View.OnTouchListener {
    final WifiRemoteControlFragment fragment;

    PadTouchListener(WifiRemoteControlFragment wifiRemoteControlFragment) {
        fragment = wifiRemoteControlFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean useMouse = false;

        if (ScreenAdapter.isFixedOrientation() && ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet()) {
            useMouse = WifiRemoteControlPadActivity.isMouseEnabled();
        }
        return useMouse;
    }
}
