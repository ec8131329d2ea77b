/*
 * Keeps one shared instance of a node-backed emitter whose default node is /dev/ttyS3;
 * setDevicePath can replace that path before open.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * M2M 模块的串口红外 (path set by the user).
 */
public final class IxtetroM2MUartDevice extends NodeDevice {
    private static IxtetroM2MUartDevice instance;

    private IxtetroM2MUartDevice(DeviceType type, String name) {
        super(type, name, "/dev/ttyS3");
    }

    /**
     * Synchronized, so concurrent first calls still build only one instance.
     */
    public static synchronized IxtetroM2MUartDevice getInstance(Context context) {
        if (instance == null) {
            instance = new IxtetroM2MUartDevice(DeviceType.IXTETRO_M2M_UART, "ACME_M2M");
        }
        return instance;
    }
}
