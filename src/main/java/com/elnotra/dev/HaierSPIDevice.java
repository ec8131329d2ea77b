/*
 * Lazily created NodeDevice of type HAIER that talks to the chip through the node /dev/spidev1.1.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * 海尔手机的 SPI 红外芯片.
 */
public final class HaierSPIDevice extends NodeDevice {
    private static HaierSPIDevice instance;

    private HaierSPIDevice(DeviceType type, String name) {
        super(type, name, "/dev/spidev1.1");
    }

    public static synchronized HaierSPIDevice getInstance(Context context) {
        if (instance == null) {
            // The context is not used; type and name are fixed here.
            instance = new HaierSPIDevice(DeviceType.HAIER, "AcmeSolutionH");
        }
        return instance;
    }
}
