/*
 * Posted by BlueStdDevice after connecting; reports true to the listener set at run time, if any.
 */
package com.elnotra.dev;

import android.util.Log;

final class ConnectSuccessRunnable implements Runnable {
    final BlueStdDevice owner;

    ConnectSuccessRunnable(BlueStdDevice device) {
        this.owner = device;
    }

    @Override
    public final void run() {
        if (this.owner.listener != null) {
            owner.listener.onConnectResult(true);
        }

        Log.v("123456", "连接成功 重刷驱动!");
    }
}
