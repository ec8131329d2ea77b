/*
 * Lazily created ConsumerIrDevice of type HONOR7 for Huawei or Honor phones from version 500 on.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * 华为荣耀7的红外.
 */
public final class Honor7Device extends ConsumerIrDevice {
    private static Honor7Device instance;

    private Honor7Device(Context context) {
        super(context, DeviceType.HONOR7, "Honor7");
    }

    public static synchronized Honor7Device getInstance(Context context) {
        if (instance == null) {
            instance = new Honor7Device(context);
        }
        return instance;
    }

    @Override
    boolean fitsPhone() {
        // The version bound starts where HWIRDevice's ends.
        return (makerIs("HUAWEI") || makerIs("HONOR")) && SystemInfo.getAndroidVersion() >= 500;
    }
}
