package com.elnotra.dev;

import android.content.Context;
import android.os.Build;

import com.elnotra.util.AppPreferences;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备初始化: runs once per process, before the device classes are used. It works out which
 * emitters this phone most likely has and stores them in DevicePriorityStore: the type used last
 * time first, then the built-in emitters of the phone's maker.
 */
public final class DeviceInitializer {

    private static boolean initialized = false;

    private DeviceInitializer() {
    }

    public static synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        List<DeviceType> prior = new ArrayList<DeviceType>();
        int lastType = AppPreferences.getInstance().getPreferences().getInt("vaiable_last_used_dev_type", -1);
        if (lastType != -1 && DeviceType.fromValue(lastType) != null) {
            prior.add(DeviceType.fromValue(lastType));
        }
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        if (maker.contains("HTC")) {
            prior.add(DeviceType.HTC_MIXED);
            prior.add(DeviceType.HTC);
        } else if (maker.contains("SAMSUNG")) {
            prior.add(DeviceType.SAMSUNG44);
            prior.add(DeviceType.SAMSUNG);
        } else if (maker.contains("HUAWEI") || maker.contains("HONOR")) {
            prior.add(DeviceType.HONOR7);
            prior.add(DeviceType.HUAWEI);
        } else if (maker.contains("ZTE")) {
            prior.add(DeviceType.ZTE_IRS);
            prior.add(DeviceType.LATTICE_ZTE);
        } else if (maker.contains("OPPO")) {
            prior.add(DeviceType.LATTICE_OPPO);
        }
        DevicePriorityStore.setPriorDevices(prior);
        Logger.info("DeviceInitializer", "init......maker = " + maker + ",priorDevices = " + prior);
    }
}
