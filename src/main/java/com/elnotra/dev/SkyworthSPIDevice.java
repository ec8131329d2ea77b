/*
 * Keeps one shared instance of a node-backed emitter whose default node is /dev/spidev0.1;
 * setDevicePath can replace it before open.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * 创维的 SPI 红外芯片.
 */
public final class SkyworthSPIDevice extends NodeDevice {
    private static SkyworthSPIDevice instance;

    private SkyworthSPIDevice(DeviceType type, String name) {
        super(type, name, "/dev/spidev0.1");
    }

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized SkyworthSPIDevice getInstance(Context context) {
        if (instance == null) {
            instance = new SkyworthSPIDevice(DeviceType.SKYWORTH_SPI, "SKYWORTH");
        }
        return instance;
    }
}
