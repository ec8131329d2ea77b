/*
 * Keeps one shared instance of a node-backed emitter whose default node is /dev/lattice_irs;
 * setDevicePath can replace it before open.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * Lattice IR 芯片 of the phone's own IR node.
 */
public final class LatticeIRS extends NodeDevice {
    private static LatticeIRS instance;

    private LatticeIRS(DeviceType type, String name) {
        super(type, name, "/dev/lattice_irs");
    }

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized LatticeIRS getInstance(Context context) {
        if (instance == null) {
            instance = new LatticeIRS(DeviceType.LATTICE_IRS, "LIR Sevice");
        }
        return instance;
    }
}
