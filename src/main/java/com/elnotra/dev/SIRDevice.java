/*
 * Keeps one shared ConsumerIrDevice instance for Samsung phones below Android 4.4 and sends each
 * pattern as carrier periods through toPeriods.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * 三星 Android 4.3 的红外 (pattern in carrier periods).
 */
public final class SIRDevice extends ConsumerIrDevice {
    private static SIRDevice instance;

    private SIRDevice(Context context) {
        super(context, DeviceType.SAMSUNG, "SAMSUNG43");
    }

    public static synchronized SIRDevice getInstance(Context context) {
        if (instance == null) {
            instance = new SIRDevice(context);
        }
        return instance;
    }

    @Override
    boolean fitsPhone() {
        // getAndroidVersion gives 440 for 4.4, so releases 4.3 to 4.3.9 (430 to 439) pass and 4.4
        // does not.
        return makerIs("SAMSUNG") && SystemInfo.getAndroidVersion() < 440;
    }

    @Override
    int[] toPattern(int freq, int[] micros) {
        return toPeriods(freq, micros);
    }
}
