/*
 * Turns touches on the mouse pad into cursor moves and taps. A down records the start, moves of
 * more than one pixel are queued to the mouse thread, and a short release that stays in place is
 * passed on as a click.
 */
package com.elnotra.ott;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class MouseTouchListener implements View.OnTouchListener {
    final WifiMouseControlFragment fragment;

    MouseTouchListener(WifiMouseControlFragment wifiMouseControlFragment) {
        fragment = wifiMouseControlFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // down and short taps are left unconsumed so the click listener can see them
        boolean consume = true;
        Log.e("ClientToStb", "action:" + event.getAction() + ",x:" + event.getRawX() + ",y:" + event.getRawY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.lastRawX = event.getRawX();
            fragment.lastRawY = event.getRawY();
            fragment.downRawX = event.getRawX();
            fragment.downRawY = event.getRawY();
            // downRaw* and downTime are set only here, and the tap test on release measures from
            // them.
            fragment.downTime = System.currentTimeMillis();
            consume = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A move is queued only when either axis is more than 1 pixel from the last sent
            // position and the handler thread has started. Otherwise the event is dropped but
            // still consumed.
            if ((Math.abs(event.getRawX() - fragment.lastRawX) > 1 || Math.abs(event.getRawY() - fragment.lastRawY) > 1) && fragment.eventHandler != null) {
                Message msg = new Message();
                // A copy of the event is passed on; the handler computes the delta from
                // lastRawX/lastRawY when it runs.
                msg.obj = MotionEvent.obtain(event);
                fragment.eventHandler.sendMessage(msg);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            float upRawX = event.getRawX();
            float upRawY = event.getRawY();

            // Example: a release 150 ms after the down and 4 px from the start is a tap, so it
            // returns false and TabMouseClickListener fires. A release at 200 ms or later, or 10
            // px or more away on either axis, is consumed as a drag.
            if (System.currentTimeMillis() - fragment.downTime < 200 && Math.abs(upRawX - fragment.downRawX) < 10 && Math.abs(upRawY - fragment.downRawY) < 10) {
                consume = false;
            }
        }
        return consume;
    }
}
