/*
 * Helpers for remote screens. One maps a remote's machine type to its tag drawable. The other
 * applies a remote's style on certain phone models, when a device of one of two listed types is
 * connected and no custom style is saved.
 */
package com.ixtetro.icontrol.ottremote;

import android.app.Activity;
import android.os.Build;

import com.assistant.icontrol.R;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.SystemInfo;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.util.Logger;

public final class RemoteHelper {

    /**
     * Types without a case get the generic tag. The remote and its machine must be non-null.
     */
    public static int getMachineTagRes(Remote remote) {
        switch (remote.getMachine().getMachineType()) {
            case tv:
                return R.drawable.machine_tv_tag_1;

            case DVx_VCx_CD_AV:
                return R.drawable.machine_dvd_tag_1;

            case air_conditioner:
                return R.drawable.machine_air_tag_1;

            case camera:
                return R.drawable.machine_camera_tag_1;

            case fan:
                return R.drawable.machine_fan_tag_1;

            case projector:
                return R.drawable.machine_projector_tag_1;

            case STB:
                return R.drawable.machine_stb_tag_1;

            case OttBox:
                return R.drawable.machine_ott_tag_1;

            case ir_switch:
                return R.drawable.machine_ir_switch_1;

            case amplifier:
                return R.drawable.machine_amplifier_tag_1;

            case IPTV:
                return R.drawable.machine_iptv_tag_1;

            default:
                return R.drawable.machine_other_tag_1;
        }
    }

    /**
     * Upper-cases Build.MODEL and matches it against four fragments, so model "x-n910" becomes
     * "X-N910" and matches "N91". Every later check must then pass: the user setting in
     * UserManager, SystemInfo.getAndroidVersion() of at least 444, a connected device of one of
     * the two listed types, and no custom style saved. A null remote falls back to the black
     * style.
     */
    public static void applySamsungRemoteStyle(Activity activity, Remote remote) {
        boolean flag = false;
        Logger.error("IrRemoteUtils", (new StringBuilder("“三星”驱动测试.....android.version = ")).append(Build.VERSION.RELEASE).toString());
        String s = Build.MODEL;
        Logger.error("PhoneModelHelper", (new StringBuilder("isSamsung....#############...........model = ")).append(s).toString());
        if (s != null) {
            String upper = s.toUpperCase();
            if (upper.contains("GT-I9") || upper.contains("SM-G9") || upper.contains("N91") || upper.contains("N90")) {
                flag = true;
            }
        }
        if (flag) {
            UserManager.getInstance();
            if (UserManager.isSamsungIrEnabled() && SystemInfo.getAndroidVersion() >= 444 && DeviceManager.getInstance().isDevConnected()
                    && (DeviceManager.getInstance().getDeviceType() == DeviceType.SAMSUNG44
                    || DeviceManager.getInstance().getDeviceType() == DeviceType.GOOGLE)) {
                UserManager.getInstance();
                if (UserManager.getCustomRemoteStyle() == null) {
                    SystemInfo.applyRemoteStyle(activity,
                            remote == null ? RemoteStyle.black : RemoteStyle.fromValue(remote.getStyle()));
                }
            }
        }
    }
}
