/*
 * Keeps one shared ConsumerIrDevice instance for phones whose maker is TYD or ETEK; unlike the
 * Samsung classes, it keeps the inherited toPattern.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * TYD (ETEK) 手机的内置红外.
 */
public final class TYDDevice extends ConsumerIrDevice {
    private static TYDDevice instance;

    private TYDDevice(Context context) {
        super(context, DeviceType.TYD, "ETEK");
    }

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized TYDDevice getInstance(Context context) {
        if (instance == null) {
            instance = new TYDDevice(context);
        }
        return instance;
    }

    @Override
    boolean fitsPhone() {
        return makerIs("TYD") || makerIs("ETEK");
    }
}
