package com.elnotra.util;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.RemoteActivityMenuFragment;

/**
 * State of the infrared emitter as the user sees it.
 */
public final class DeviceStatusUtil {

    private DeviceStatusUtil() {
    }

    /**
     * The red light (no emitter) is not shown while the main screen drives something that needs
     * no infrared emitter: the wifi plug, or an OTT box (remote category 1).
     */
    public static boolean isRedLightSuppressed() {
        return RemoteActivityMenuFragment.isWifiPlugShowing() || IControlApplication.getCurrentRemoteCategory() == 1;
    }
}
