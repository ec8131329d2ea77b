/*
 * Runs on the mouse thread's Looper. For each queued MotionEvent copy it sends the raw-coordinate
 * delta since the last sent position, then records the new position.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

final class MouseMoveHandler extends Handler {

    final MouseHandlerThread thread;

    MouseMoveHandler(MouseHandlerThread mouseHandlerThread) {
        thread = mouseHandlerThread;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            MotionEvent event = (MotionEvent) message.obj;
            // Example: with the last position (100,200) and an event at (112,195), it sends
            // (12,-5). Any exception is printed, not rethrown.
            thread.fragment.sendMove(event.getRawX() - thread.fragment.lastRawX, event.getRawY() - thread.fragment.lastRawY);
            thread.fragment.lastRawX = event.getRawX();
            thread.fragment.lastRawY = event.getRawY();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
