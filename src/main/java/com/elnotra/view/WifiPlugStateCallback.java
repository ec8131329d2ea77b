/*
 * Third step of the reconnect chain: receives the status code and two flags from the communicator
 * and posts them in a WifiPlugStateRunnable to the adapter's handler, where the row is updated.
 */
package com.elnotra.view;

import android.util.Log;

import com.iot.api.PlugStateCallback;

final class WifiPlugStateCallback extends PlugStateCallback{
    final WifiPlugConnectCallback connectCallback;

    WifiPlugStateCallback(WifiPlugConnectCallback connectCallback){
        this.connectCallback = connectCallback;
    }

    @Override
    public void onResult(int i, boolean b, boolean b1) {
        Log.e("插座", "插座重新连接 插座状态---- errcode:" + i + "-----b" + b + "-----b1" + b1);
        connectCallback.runnable.listener.adapter.handler.post(new WifiPlugStateRunnable(this, i, b, b1));
    }
}
