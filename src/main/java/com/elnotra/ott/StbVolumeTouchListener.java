/*
 * Starts and stops the set-top box repeat threads for the two volume keys and keeps their pressed
 * look in step with the finger.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;

import com.assistant.icontrol.R;

/**
 * Hold-to-repeat volume: colSpacing caps the vol_up sends of a hold, rowSpacing the vol_down
 * sends; a new press stops the previous press's thread.
 */
final class StbVolumeTouchListener implements View.OnTouchListener {
    final WifiRemoteControlFragment fragment;

    StbVolumeTouchListener(WifiRemoteControlFragment wifiRemoteControlFragment) {
        fragment = wifiRemoteControlFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        // The controller is created before any thread starts, because both repeat tasks call it
        // without a null check.
        if (fragment.controller == null) {
            fragment.controller = WifiRemoteControlFragment.createController();
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                WifiRemoteControlFragment.updatePressedState(fragment, v.getId(), true);
                if (v.getId() == R.id.stb_yinliangjia) {
                    // A value of 30 caps one hold at 30 sends, about 15 seconds at the tasks' 500
                    // ms pace.
                    fragment.colSpacing = 30;
                    new Thread(new StbVolumeUpTask(this)).start();
                } else if (v.getId() == R.id.stb_yinliangjian) {
                    fragment.rowSpacing = 30;
                    new Thread(new StbVolumeDownTask(this)).start();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                WifiRemoteControlFragment.updatePressedState(fragment, v.getId(), false);

                // Both counters are cleared on any release or cancel, which stops whichever thread
                // is running at its next loop check.
                fragment.colSpacing = 0;
                fragment.rowSpacing = 0;
                break;
            default:
                break;
        }
        // Returning false leaves each event to the view's own touch handling.
        return false;
    }
}
