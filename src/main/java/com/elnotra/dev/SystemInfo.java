package com.elnotra.dev;

import android.os.Build;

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
}
