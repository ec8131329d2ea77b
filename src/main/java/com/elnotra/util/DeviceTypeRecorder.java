/*
 * Each call sends one "device_type" analytics event whose only attribute, "type", is the emitter's
 * enum constant name; the class holds no state.
 */
package com.elnotra.util;

import android.content.Context;

import com.elnotra.dev.DeviceType;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts which infrared emitter the users have (analytics event "device_type").
 */
public final class DeviceTypeRecorder {

    private DeviceTypeRecorder() {
    }

    public static void onDeviceTypeChanged(Context context, DeviceType devType) {
        Map<String, String> attributes = new HashMap<String, String>();
        // name() gives the declared constant identifier, so the value is the same in every locale.
        attributes.put("type", devType.name());
        MobclickAgent.onEvent(context, "device_type", attributes);
    }
}
