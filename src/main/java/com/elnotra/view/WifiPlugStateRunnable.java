/*
 * Final step of a toggle-triggered reconnect, run on the adapter's handler. With code 0 it stores
 * the power and USB flags on the plug at the listener's position, marks it connected and redraws
 * the row as connected. Any other code marks it disconnected and redraws it so, leaving the stored
 * power and USB values as they were.
 */
package com.elnotra.view;

import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class WifiPlugStateRunnable implements Runnable{
    final WifiPlugStateCallback stateCallback;
    final int errcode;
    /**
     * power and usb are the two flags from PlugStateCallback.onResult, in that order.
     */
    final boolean power, usb;

    WifiPlugStateRunnable(WifiPlugStateCallback stateCallback, int errcode, boolean power, boolean usb){
        this.stateCallback = stateCallback;
        this.errcode = errcode;
        this.power = power;
        this.usb = usb;
    }

    @Override
    public void run() {
        if (errcode == 0){
            stateCallback.connectCallback.runnable.listener.adapter.plugs.get(stateCallback.connectCallback.runnable.listener.position).setPower(power);
            stateCallback.connectCallback.runnable.listener.adapter.plugs.get(stateCallback.connectCallback.runnable.listener.position).setUsb(usb);
            // 1: connected
            stateCallback.connectCallback.runnable.listener.adapter.plugs.get(stateCallback.connectCallback.runnable.listener.position).setState(1);
            WifiPlugAdapter.updateConnectState(stateCallback.connectCallback.runnable.listener.adapter, true, stateCallback.connectCallback.runnable.listener.adapter.plugs.get(stateCallback.connectCallback.runnable.listener.position), stateCallback.connectCallback.runnable.listener.holder);
        }else {
            // 0: disconnected
            stateCallback.connectCallback.runnable.listener.adapter.plugs.get(stateCallback.connectCallback.runnable.listener.position).setState(0);
            WifiPlugAdapter.updateConnectState(stateCallback.connectCallback.runnable.listener.adapter, false, stateCallback.connectCallback.runnable.listener.adapter.plugs.get(stateCallback.connectCallback.runnable.listener.position), stateCallback.connectCallback.runnable.listener.holder);
        }

        // The save runs after either branch, so a failed status check also stores the disconnected
        // state.
        WifiPlugOperatorImpl.getInstance(stateCallback.connectCallback.runnable.listener.adapter.context).saveWifiPlug(stateCallback.connectCallback.runnable.listener.adapter.plugs.get(stateCallback.connectCallback.runnable.listener.position));
    }
}
