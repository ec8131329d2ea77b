/*
 * Gives a button a pressed-text colour. It turns brilliant blue on touch down and returns to light
 * gray on release or cancel, while the event continues to the button's normal handling.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.assistant.icontrol.R;

final class TextColorTouchListener implements android.view.View.OnTouchListener {

    final RemotesLibActivity activity;
    final Button button;

    TextColorTouchListener(RemotesLibActivity activity1, Button button1) {
        activity = activity1;
        button = button1;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Move events match neither branch and leave the colour as it is, so the blue stays until
        // the finger lifts or the gesture is cancelled.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
            button.setTextColor(activity.getResources().getColor(R.color.brilliant_blue));
        else if (motionevent.getAction() == MotionEvent.ACTION_UP
                || motionevent.getAction() == MotionEvent.ACTION_CANCEL)
            button.setTextColor(activity.getResources().getColor(R.color.lightgray_e9));

        // Returning false leaves the event unconsumed, so the button still receives its click.
        return false;
    }
}
