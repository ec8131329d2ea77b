/*
 * Lazily created NodeDevice of type IE_UART0 that talks through the serial node /dev/ttyMT0.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * IE 串口0 红外.
 */
public final class IEUart0Device extends NodeDevice {
    private static IEUart0Device instance;

    private IEUart0Device(DeviceType type, String name) {
        super(type, name, "/dev/ttyMT0");
    }

    public static synchronized IEUart0Device getInstance(Context context) {
        if (instance == null) {
            // The context is not used; type and name are fixed here.
            instance = new IEUart0Device(DeviceType.IE_UART0, "IE UARTO");
        }
        return instance;
    }
}
