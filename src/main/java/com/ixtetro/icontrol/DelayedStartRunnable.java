/*
 * When run, this posts a PostDelayedRunnable 400 ms ahead on the given handler. It then updates
 * the fragment's OTT state and makes the current device's OTT object the application's client,
 * with the fragment's ottHandler receiving its messages.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.view.View;

import com.elnotra.app.IControlApplication;

final class DelayedStartRunnable implements Runnable {
    final WifiManageFragment fragment;
    final Handler handler;
    final View view;

    DelayedStartRunnable(WifiManageFragment wifiManageFragment, Handler handler1, View view1) {
        fragment = wifiManageFragment;
        handler = handler1;
        view = view1;
    }

    @Override
    public final void run() {
        try {
            // This is posted first, so the delayed resume stays queued even if a later step
            // throws.
            handler.postDelayed(new PostDelayedRunnable(this), 400L);
            WifiManageFragment.updateOtt(fragment);
            WifiManageFragment.currentDevice.getOtt().setHandler(fragment.ottHandler);
            IControlApplication.setOttClient(WifiManageFragment.currentDevice.getOtt());
        } catch (Exception e) {
        }
    }
}
