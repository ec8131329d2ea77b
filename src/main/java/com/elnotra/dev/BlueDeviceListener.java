package com.elnotra.dev;

/**
 * 蓝牙搜索回调. Called once per device found; a null device means the scan has ended.
 */
public interface BlueDeviceListener {
    void onDeviceFound(BlueDevice device);
}
