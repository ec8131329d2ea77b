/*
 * Touch listener on the room-config edit screen that shows a long toast with the empty-remotes
 * notice string when a press begins.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class EmptyRemotesToastListener implements View.OnTouchListener {
    final RoomConfigEditActivity activity;
    
    EmptyRemotesToastListener(RoomConfigEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                Toast.makeText(activity.getApplicationContext(), com.assistant.icontrol.R.string.RoomConfigEditActivity_empty_remotes_notice, Toast.LENGTH_LONG).show();
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it; the
        // toast fires only on ACTION_DOWN, not on move or up.
        return false;
    }
}
