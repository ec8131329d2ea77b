/*
 * Keeps one shared ConsumerIrDevice instance for phones whose maker is ZTE; unlike the Samsung
 * classes, it keeps the inherited toPattern.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * 中兴手机的内置红外.
 */
public final class ZTEIRSDevice extends ConsumerIrDevice {
    private static ZTEIRSDevice instance;

    private ZTEIRSDevice(Context context) {
        super(context, DeviceType.ZTE_IRS, "STAR_THREE");
    }

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized ZTEIRSDevice getInstance(Context context) {
        if (instance == null) {
            instance = new ZTEIRSDevice(context);
        }
        return instance;
    }

    @Override
    boolean fitsPhone() {
        return makerIs("ZTE");
    }
}
