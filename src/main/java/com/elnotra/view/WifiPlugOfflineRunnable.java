/*
 * Runs on the adapter's handler after a failed device-info request: marks the tapped plug
 * disconnected and has WifiPlugAdapter.updateConnectState redraw its row as not connected; unlike
 * the status step, it does not save the plug.
 */
package com.elnotra.view;

final class WifiPlugOfflineRunnable implements Runnable{
    final WifiPlugConnectCallback connectCallback;

    WifiPlugOfflineRunnable(WifiPlugConnectCallback connectCallback){
        this.connectCallback = connectCallback;
    }

    @Override
    public void run() {

        // 0: disconnected
        connectCallback.runnable.listener.adapter.plugs.get(connectCallback.runnable.listener.position).setState(0);
        WifiPlugAdapter.updateConnectState(connectCallback.runnable.listener.adapter, false, connectCallback.runnable.listener.adapter.plugs.get(connectCallback.runnable.listener.position), connectCallback.runnable.listener.holder);
    }
}
