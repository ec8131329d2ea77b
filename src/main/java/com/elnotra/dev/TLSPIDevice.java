package com.elnotra.dev;

import android.content.Context;

/**
 * Lattice 红外芯片 over an SPI node (path set by the user).
 */
public final class TLSPIDevice extends NodeDevice {
    private static TLSPIDevice instance;

    private TLSPIDevice(DeviceType type, String name) {
        super(type, name, "/dev/spidev1.0");
    }

    public static synchronized TLSPIDevice getInstance(Context context) {
        if (instance == null) {
            instance = new TLSPIDevice(DeviceType.LATTICE_SPI, "AcmeSolution3");
        }
        return instance;
    }
}
