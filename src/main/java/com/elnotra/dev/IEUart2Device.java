/*
 * Lazily created NodeDevice of type IE_UART2 on /dev/ttyMT2, with a public connect that opens the
 * node.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * IE 串口2 红外, brought up with connect.
 */
public final class IEUart2Device extends NodeDevice {
    private static IEUart2Device instance;

    private IEUart2Device(DeviceType type, String name) {
        super(type, name, "/dev/ttyMT2");
    }

    public static synchronized IEUart2Device getInstance(Context context) {
        if (instance == null) {
            instance = new IEUart2Device(DeviceType.IE_UART2, "IE UART2");
        }
        return instance;
    }

    /**
     * 连接设备: opens the node.
     */
    public final boolean connect() {
        // Delegates to the open inherited from NodeDevice and passes its result straight back.
        return open();
    }
}
