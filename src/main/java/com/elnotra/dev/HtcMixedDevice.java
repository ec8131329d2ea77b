package com.elnotra.dev;

import android.content.Context;

/**
 * HTC 的红外 on Android 4.4 before 4.4.3 (pattern in carrier periods). From 4.4.4 on the checker switches to HtcMixed2Device.
 */
public final class HtcMixedDevice extends ConsumerIrDevice {
    private static HtcMixedDevice instance;

    private HtcMixedDevice(Context context) {
        super(context, DeviceType.HTC_MIXED, "HTC_NEW");
    }

    public static synchronized HtcMixedDevice getInstance(Context context) {
        if (instance == null) {
            instance = new HtcMixedDevice(context);
        }
        return instance;
    }

    @Override
    boolean fitsPhone() {
        return makerIs("HTC") && SystemInfo.getAndroidVersion() >= 440;
    }

    @Override
    int[] toPattern(int freq, int[] micros) {
        return toPeriods(freq, micros);
    }
}
