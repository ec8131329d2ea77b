/*
 * Lazily created ConsumerIrDevice of type HTC_MIXED2, which fits HTC phones from version 444 on.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * HTC 的红外 from Android 4.4.4 on.
 */
public final class HtcMixed2Device extends ConsumerIrDevice {
    private static HtcMixed2Device instance;

    private HtcMixed2Device(Context context) {
        super(context, DeviceType.HTC_MIXED2, "HTC_NEW_PLUS");
    }

    public static synchronized HtcMixed2Device getInstance(Context context) {
        if (instance == null) {
            instance = new HtcMixed2Device(context);
        }
        return instance;
    }

    @Override
    boolean fitsPhone() {
        // HtcMixedDevice's check (440 and up) also holds on these phones, and so does
        // Google44Device's, so both fit here too.
        return makerIs("HTC") && SystemInfo.getAndroidVersion() >= 444;
    }
}
