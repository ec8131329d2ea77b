/*
 * Static wrappers that read the android.os.Build fields on each call, in a class that cannot be
 * instantiated.
 */
package com.ixtetro.icontrol.util;

import android.os.Build;

/**
 * The phone's model and maker.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
