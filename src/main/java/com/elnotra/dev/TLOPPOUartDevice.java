/*
 * Keeps its own shared instance, separate from the one TLUartDevice.getInstance keeps, using
 * default node /dev/ttyHSL1; both instances can exist at once.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * OPPO R831T 的 Lattice 串口红外芯片.
 */
public final class TLOPPOUartDevice extends TLUartDevice {
    private static TLOPPOUartDevice instance;

    private TLOPPOUartDevice() {
        super(DeviceType.LATTICE_OPPO, "OPPO-R831T", "/dev/ttyHSL1");
    }

    public static synchronized TLOPPOUartDevice getInstance(Context context) {
        if (instance == null) {
            instance = new TLOPPOUartDevice();
        }
        return instance;
    }
}
