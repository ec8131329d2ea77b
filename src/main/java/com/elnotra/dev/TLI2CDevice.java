package com.elnotra.dev;

import android.content.Context;

/**
 * Lattice 红外芯片 over an I2C node (path set by the user).
 */
public final class TLI2CDevice extends NodeDevice {
    private static TLI2CDevice instance;

    private TLI2CDevice(DeviceType type, String name) {
        super(type, name, "/dev/i2c-1");
    }

    public static synchronized TLI2CDevice getInstance(Context context) {
        if (instance == null) {
            instance = new TLI2CDevice(DeviceType.LATTICE_I2C, "AcmeSolution2");
        }
        return instance;
    }
}
