/*
 * Lazily created ConsumerIrDevice of type HUAWEI, named Honor3, which fits Huawei phones below
 * version 500.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * 华为荣耀3的红外.
 */
public final class HWIRDevice extends ConsumerIrDevice {
    private static HWIRDevice instance;

    private HWIRDevice(Context context) {
        super(context, DeviceType.HUAWEI, "Honor3");
    }

    public static synchronized HWIRDevice getInstance(Context context) {
        if (instance == null) {
            instance = new HWIRDevice(context);
        }
        return instance;
    }

    @Override
    boolean fitsPhone() {
        // The bound is the complement of Honor7Device's; a phone whose maker is only HONOR fits
        // neither check below 500.
        return makerIs("HUAWEI") && SystemInfo.getAndroidVersion() < 500;
    }
}
