package com.elnotra.dev;

import android.content.Context;

/**
 * 中兴 HS 机型的 Lattice 红外芯片 (path set by the user).
 */
public final class LatticeZTEHS extends NodeDevice {
    private static LatticeZTEHS instance;

    private LatticeZTEHS(DeviceType type, String name) {
        super(type, name, "/dev/ttyHS1");
    }

    public static synchronized LatticeZTEHS getInstance(Context context) {
        if (instance == null) {
            instance = new LatticeZTEHS(DeviceType.LATTICE_ZTEHS, "ZTE-HS");
        }
        return instance;
    }
}
