/*
 * Keeps one shared ConsumerIrDevice instance for Samsung phones below Android 4.4 and sends each
 * pattern as carrier periods through toPeriods.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * 三星 Android 4.3 的红外 (Galaxy phones before 4.4, pattern in carrier periods).
 */
public final class Samsung2Device extends ConsumerIrDevice {
    private static Samsung2Device instance;

    private Samsung2Device(Context context) {
        super(context, DeviceType.SAMSUNG2, "GOOGLE43");
    }

    public static synchronized Samsung2Device getInstance(Context context) {
        if (instance == null) {
            instance = new Samsung2Device(context);
        }
        return instance;
    }

    @Override
    boolean fitsPhone() {
        // Same test as SIRDevice.fitsPhone, so both accept exactly the same phones; for example
        // 4.3 gives 430, which passes, and 4.4 gives 440, which fails.
        return makerIs("SAMSUNG") && SystemInfo.getAndroidVersion() < 440;
    }

    @Override
    int[] toPattern(int freq, int[] micros) {
        return toPeriods(freq, micros);
    }
}
