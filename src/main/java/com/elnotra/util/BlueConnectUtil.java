package com.elnotra.util;

import android.content.Context;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the controlled devices the users connect (the Bluetooth standard remote "yaoyao", OTT
 * boxes) and the remotes they download, as analytics events.
 */
public final class BlueConnectUtil {

    private BlueConnectUtil() {
    }

    /**
     * A device of the given kind was connected or saved.
     */
    public static void saveDeviceType(Context context, String deviceType) {
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("type", deviceType);
        MobclickAgent.onEvent(context, "connect_device_type", attributes);
    }

    /**
     * A remote was downloaded into the app.
     */
    public static void notifyRemoteDownloaded(Context context, Remote remote) {
        if (remote == null || remote.getMachine() == null || remote.getMachine().getMachineType() == null) {
            return;
        }
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("type", remote.getMachine().getMachineType().name());
        MobclickAgent.onEvent(context, "download_remote_type", attributes);
    }
}
