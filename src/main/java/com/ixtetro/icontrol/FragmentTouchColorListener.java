/*
 * Tints a button's text while it is pressed, as the button colour listener does: brilliant_blue on
 * touch-down and lightgray_e9 on release or cancel. Each change is skipped when the fragment is
 * not attached to an activity.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.assistant.icontrol.R;

final class FragmentTouchColorListener implements View.OnTouchListener {
    final NormalIrRemoteFragment fragment;
    final Button button;

    FragmentTouchColorListener(NormalIrRemoteFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Resources come from the attached context, so an event that arrives after the
            // fragment is detached leaves the colour as it was.
            if (fragment.isAdded()) {
                button.setTextColor(fragment.getResources().getColor(R.color.brilliant_blue));
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (fragment.isAdded()) {
                button.setTextColor(fragment.getResources().getColor(R.color.lightgray_e9));
            }
        }
        return false;
    }
}
