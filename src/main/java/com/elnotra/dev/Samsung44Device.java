/*
 * Keeps one shared ConsumerIrDevice instance for Android 4.4 and later and sends each pattern as
 * carrier periods through toPeriods.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * Android 4.4的内置红外 (ConsumerIrManager before 4.4.3, pattern in carrier periods). From 4.4.4 on the checker switches to Google44Device.
 */
public final class Samsung44Device extends ConsumerIrDevice {
    private static Samsung44Device instance;

    private Samsung44Device(Context context) {
        super(context, DeviceType.SAMSUNG44, "ANDROID44");
    }

    public static synchronized Samsung44Device getInstance(Context context) {
        if (instance == null) {
            instance = new Samsung44Device(context);
        }
        return instance;
    }

    @Override
    boolean fitsPhone() {
        // No maker check and no upper bound: every release from 4.4 on matches, for example 4.4.4
        // (444) or 15 (1500).
        return SystemInfo.getAndroidVersion() >= 440;
    }

    @Override
    int[] toPattern(int freq, int[] micros) {
        return toPeriods(freq, micros);
    }
}
