/*
 * Keeps one shared instance of a node-backed emitter whose default node is /dev/spidev2.0;
 * setDevicePath can replace it before open.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * TCL 的 Lattice SPI 红外芯片.
 */
public final class LatticeTCLFP extends NodeDevice {
    private static LatticeTCLFP instance;

    private LatticeTCLFP(DeviceType type, String name) {
        super(type, name, "/dev/spidev2.0");
    }

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized LatticeTCLFP getInstance(Context context) {
        if (instance == null) {
            instance = new LatticeTCLFP(DeviceType.TCL_FP_SPI, "TCL_FP");
        }
        return instance;
    }
}
