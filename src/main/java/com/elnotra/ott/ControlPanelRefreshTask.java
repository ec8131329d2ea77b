/*
 * Wraps a call that makes the activity's control fragment ensure its controller, so the call can
 * be posted as a Runnable to a thread or handler.
 */
package com.elnotra.ott;

final class ControlPanelRefreshTask implements Runnable {
    final WifiRemoteControlActivity activity;

    ControlPanelRefreshTask(WifiRemoteControlActivity wifiRemoteControlActivity) {
        activity = wifiRemoteControlActivity;
    }

    @Override
    public final void run() {
        activity.controlFragment.ensureController();
    }
}
