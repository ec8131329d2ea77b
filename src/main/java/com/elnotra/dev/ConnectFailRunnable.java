/*
 * Posted by BlueStdDevice on disconnect; reports false to whichever listener is set when it runs.
 */
package com.elnotra.dev;

import android.util.Log;

final class ConnectFailRunnable implements Runnable {
    final BlueStdDevice owner;

    ConnectFailRunnable(BlueStdDevice device) {
        this.owner = device;
    }

    @Override
    public final void run() {
        if (owner.listener != null) {

            owner.listener.onConnectResult(false);
        }

        Log.v("123456", "连接失败!");
    }
}
