/*
 * Drives the mouse screen's hold-to-repeat volume keys. A press greys the key and starts a repeat
 * thread capped at 30 sends; a release restores the background and zeroes both counters so the
 * thread stops.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.assistant.icontrol.R;

final class VolumeTouchListener2 implements View.OnTouchListener {
    final WifiMouseControlFragment fragment;

    VolumeTouchListener2(WifiMouseControlFragment wifiMouseControlFragment) {
        fragment = wifiMouseControlFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        ImageView view = (ImageView) v;
        int action = event.getAction();

        // The sender is created before any thread starts, because the repeat tasks use it without
        // a null check.
        if (fragment.remoteSender == null)
            fragment.remoteSender = new RemoteSenderImpl();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundResource(R.color.gray_3);
                if (v.getId() == R.id.volume_up) {
                    fragment.volumeUpCount = 30;
                    new Thread(new VolumeUpRepeatTask(this)).start();
                    // Returning true consumes the down, so the view's own touch handling does not
                    // run for it. A down on any other view falls through to return false.
                    return true;

                } else if (v.getId() == R.id.volume_down) {
                    fragment.volumeDownCount = 30;
                    new Thread(new VolumeDownRepeatTask(this)).start();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                view.setBackgroundResource(R.color.transparent);
                fragment.volumeDownCount = 0;
                fragment.volumeUpCount = 0;
                break;

        }
        return false;
    }
}
