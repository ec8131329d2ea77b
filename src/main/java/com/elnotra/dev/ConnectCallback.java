package com.elnotra.dev;

/**
 * 蓝牙连接状态回调. The state follows BluetoothProfile: 0 disconnected or failed, 1 connecting,
 * 2 connected; the first argument is the device it is about.
 */
public interface ConnectCallback {
    void onConnectResult(Object device, int state);
}
