/*
 * Touch listener that returns true for every event, consuming all touches on the view it is set
 * on, the remote layout in NormalIrRemoteFragment.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

final class RemoteLayoutTouchConsumer implements View.OnTouchListener {
    final NormalIrRemoteFragment fragment;

    RemoteLayoutTouchConsumer(NormalIrRemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
