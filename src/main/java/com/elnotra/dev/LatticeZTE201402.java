/*
 * Keeps one shared instance of a node-backed emitter starting on /dev/spidev0.0; the public
 * setDevicePath inherited from NodeDevice can still replace it before open.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * 中兴 2014 机型的 Lattice SPI 红外芯片 (always /dev/spidev0.0).
 */
public final class LatticeZTE201402 extends NodeDevice {
    private static LatticeZTE201402 instance;

    private LatticeZTE201402(DeviceType type, String name) {
        super(type, name, "/dev/spidev0.0");
    }

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized LatticeZTE201402 getInstance(Context context) {
        if (instance == null) {
            instance = new LatticeZTE201402(DeviceType.LATTICE_ZTE, "GENERAL SPI");
        }
        return instance;
    }
}
