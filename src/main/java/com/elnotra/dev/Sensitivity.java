package com.elnotra.dev;

/**
 * 音频设备(ZaZa)的灵敏度: how loud the carrier is driven. The value is what preferences and the
 * zaza_sensivity broadcast store.
 */
public enum Sensitivity {
    LOWER(0),
    MIDDLE(1),
    HIGH(2),
    HIGHEST(3);

    private final int value;

    Sensitivity(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * The level stored under the value; unknown values give HIGHEST, the default level.
     */
    public static Sensitivity fromValue(int value) {
        for (Sensitivity sensitivity : values()) {
            if (sensitivity.value == value) {
                return sensitivity;
            }
        }
        return HIGHEST;
    }
}
