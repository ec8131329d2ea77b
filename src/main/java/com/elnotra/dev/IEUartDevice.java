/*
 * Lazily created NodeDevice of type IE_UART that talks through the serial node /dev/ttyMT1.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * IE 串口红外.
 */
public final class IEUartDevice extends NodeDevice {
    private static IEUartDevice instance;

    private IEUartDevice(DeviceType type, String name) {
        super(type, name, "/dev/ttyMT1");
    }

    public static synchronized IEUartDevice getInstance(Context context) {
        if (instance == null) {
            // The context is not used; type and name are fixed here.
            instance = new IEUartDevice(DeviceType.IE_UART, "IE UART");
        }
        return instance;
    }
}
