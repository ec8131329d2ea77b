/*
 * Tints a button's text while it is pressed: touch-down switches it to brilliant_blue and release
 * or cancel restores lightgray_e9, with both colours read through the fragment's resources.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.assistant.icontrol.R;

final class ButtonTouchColorListener implements View.OnTouchListener {
    final NormalIrRemoteFragment fragment;
    final Button button;

    ButtonTouchColorListener(NormalIrRemoteFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            button.setTextColor(fragment.getResources().getColor(R.color.brilliant_blue));
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            button.setTextColor(fragment.getResources().getColor(R.color.lightgray_e9));
        }
        // Returning false leaves the event unconsumed, so the button still gets its normal press
        // handling and its click.
        return false;
    }
}
