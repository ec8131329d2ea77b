/*
 * Keeps one shared instance of a node-backed emitter with default node /dev/ttyS2 and type
 * IXTETRO_DEVICE_G; setDevicePath can replace the node before open.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * 定制设备 G 的串口红外 (path set by the user).
 */
public final class TQUartDevice extends NodeDevice {
    private static TQUartDevice instance;

    private TQUartDevice(DeviceType type, String name) {
        super(type, name, "/dev/ttyS2");
    }

    public static synchronized TQUartDevice getInstance(Context context) {
        if (instance == null) {
            instance = new TQUartDevice(DeviceType.IXTETRO_DEVICE_G, "CUSTOM_DEVICE");
        }
        return instance;
    }
}
