package com.elnotra.dev;

import android.content.Context;

/**
 * Lattice 红外芯片 over a UART node (path set by the user).
 */
public class TLUartDevice extends NodeDevice {
    private static TLUartDevice instance;

    TLUartDevice(DeviceType type, String name, String defaultPath) {
        super(type, name, defaultPath);
    }

    public static synchronized TLUartDevice getInstance(Context context) {
        if (instance == null) {
            instance = new TLUartDevice(DeviceType.LATTICE_UART, "AcmeSolution1", "/dev/ttyS1");
        }
        return instance;
    }
}
