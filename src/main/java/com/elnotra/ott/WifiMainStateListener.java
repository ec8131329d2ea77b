/*
 * Relays connection changes to the main activity's handler as message 1002 when connected and 1003
 * when disconnected, so they are handled on that handler's thread.
 */
package com.elnotra.ott;

final class WifiMainStateListener implements ConnectionStateCallback {
    final WifiMainActivity activity;

    WifiMainStateListener(WifiMainActivity wifiMainActivity) {
        activity = wifiMainActivity;
    }

    @Override
    public final void onConnectionState(boolean newState) {
        if (newState)
            activity.handler.sendEmptyMessage(1002);
        else
            activity.handler.sendEmptyMessage(1003);
    }
}
