/*
 * Runs device initialization on the given looper's thread when message 101 arrives; other messages
 * are ignored.
 */
package com.elnotra.dev;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 消息处理类
 */
final class DeviceMessageHandler2 extends Handler {
    final DeviceManager deviceManager;

    DeviceMessageHandler2(DeviceManager dm, Looper looper) {
        super(looper);
        this.deviceManager = dm;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 101) {
            deviceManager.initDevs();
        }
    }
}
