/*
 * Keeps one shared instance of a node-backed emitter whose default node is /dev/i2c-2;
 * setDevicePath can replace it before open.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * TN 的 I2C 红外芯片 (path set by the user).
 */
public final class TNI2CDevice extends NodeDevice {
    private static TNI2CDevice instance;

    private TNI2CDevice(DeviceType type, String name) {
        super(type, name, "/dev/i2c-2");
    }

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized TNI2CDevice getInstance(Context context) {
        if (instance == null) {
            instance = new TNI2CDevice(DeviceType.TN_I2C, "TN_I2C");
        }
        return instance;
    }
}
