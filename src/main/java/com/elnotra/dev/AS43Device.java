/*
 * Singleton built-in emitter driver for phones whose SystemInfo version is below 440; it sends
 * patterns as carrier periods rather than microseconds.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * Android 4.3 的红外 of other makers (pattern in carrier periods).
 */
public final class AS43Device extends ConsumerIrDevice {
    private static AS43Device instance;

    private AS43Device(Context context) {
        super(context, DeviceType.AS43, "A-S43");
    }

    /**
     * Only the first call's context is used; later calls return the same instance.
     */
    public static synchronized AS43Device getInstance(Context context) {
        if (instance == null) {
            instance = new AS43Device(context);
        }
        return instance;
    }

    @Override
    boolean fitsPhone() {
        return SystemInfo.getAndroidVersion() < 440;
    }

    @Override
    int[] toPattern(int freq, int[] micros) {
        // For example, 560 µs at 38000 Hz gives 560 * 38000 / 1000000 = 21 periods, truncated.
        return toPeriods(freq, micros);
    }
}
