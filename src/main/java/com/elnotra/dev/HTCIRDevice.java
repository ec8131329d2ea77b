/*
 * Lazily created ConsumerIrDevice of type HTC, which fits only HTC phones below the version at
 * which HtcMixedDevice's check starts.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * HTC 的红外 before Android 4.4.
 */
public final class HTCIRDevice extends ConsumerIrDevice {
    private static HTCIRDevice instance;

    private HTCIRDevice(Context context) {
        super(context, DeviceType.HTC, "HTC");
    }

    public static synchronized HTCIRDevice getInstance(Context context) {
        if (instance == null) {
            instance = new HTCIRDevice(context);
        }
        return instance;
    }

    @Override
    boolean fitsPhone() {
        // Below 440 only; from 440 on, HtcMixedDevice's check holds instead.
        return makerIs("HTC") && SystemInfo.getAndroidVersion() < 440;
    }
}
