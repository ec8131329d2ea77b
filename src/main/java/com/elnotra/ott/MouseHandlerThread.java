/*
 * Background thread with its own Looper. It publishes a MouseMoveHandler into the fragment so that
 * touch moves are queued and sent off the UI thread.
 */
package com.elnotra.ott;

import android.os.Looper;

final class MouseHandlerThread extends Thread {
    final WifiMouseControlFragment fragment;

    MouseHandlerThread(WifiMouseControlFragment wifiMouseControlFragment) {
        fragment = wifiMouseControlFragment;
    }

    @Override
    public final void run() {
        Looper.prepare();
        fragment.eventHandler = new MouseMoveHandler(this);
        Looper.loop();
    }
}
