package com.elnotra.dev;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

/**
 * 系统信息
 */
public final class SystemInfo {

    private SystemInfo() {
    }

    /**
     * The Android release as a number of three digits per part: "4.4.4" gives 444, "4.4" gives
     * 440, "15" gives 1500.
     */
    public static int getAndroidVersion() {
        String[] parts = Build.VERSION.RELEASE == null ? new String[0] : Build.VERSION.RELEASE.split("\\.");
        int version = 0;
        int weight = 100;
        for (int i = 0; i < 3; i++) {
            int part = 0;
            if (i < parts.length) {
                String digits = parts[i].replaceAll("[^0-9].*$", "");
                if (digits.length() > 0) {
                    part = Integer.parseInt(digits);
                }
            }
            version += part * weight;
            weight = weight / 10;
        }
        return version;
    }

    /**
     * Gives the activity's window the background of the remote's skin: dark for the black style,
     * light for the others, as the remote layouts draw themselves.
     */
    public static void applyRemoteStyle(Activity activity, RemoteStyle style) {
        int color = activity.getResources().getColor(style == RemoteStyle.black ? R.color.remote_bg_black : R.color.remote_bg_white);
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }
}
