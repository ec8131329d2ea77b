package com.elnotra.dev;

import android.content.Context;
import android.os.Build;

/**
 * 内置 CIR 红外芯片.
 */
public final class IxtetroCIRDevice extends NodeDevice {
    private static IxtetroCIRDevice instance;

    private IxtetroCIRDevice(DeviceType type, String name) {
        super(type, name, "/dev/cir");
    }

    public static synchronized IxtetroCIRDevice getInstance(Context context) {
        if (instance == null) {
            instance = new IxtetroCIRDevice(DeviceType.IXTETRO_CIR, "ACME_CIR");
        }
        return instance;
    }

    /**
     * The chip is part of the phone, so the phone's model names it.
     */
    @Override
    public final String getName() {
        return super.getName() + " " + Build.MODEL;
    }
}
