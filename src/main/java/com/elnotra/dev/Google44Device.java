/*
 * Lazily created ConsumerIrDevice of type GOOGLE, named GOOGLE44, which fits any phone at the
 * version bound in its check, whatever the maker.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * Android 4.4.4及以上的内置红外 (ConsumerIrManager, pattern in microseconds).
 */
public final class Google44Device extends ConsumerIrDevice {
    private static Google44Device instance;

    private Google44Device(Context context) {
        super(context, DeviceType.GOOGLE, "GOOGLE44");
    }

    public static synchronized Google44Device getInstance(Context context) {
        if (instance == null) {
            instance = new Google44Device(context);
        }
        return instance;
    }

    @Override
    boolean fitsPhone() {
        // The version is compared as a three-digit number, 444 standing for 4.4.4.
        return SystemInfo.getAndroidVersion() >= 444;
    }
}
