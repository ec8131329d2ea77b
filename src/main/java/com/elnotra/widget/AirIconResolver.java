package com.elnotra.widget;

import com.assistant.icontrol.R;

/**
 * Icons of an air conditioner state in the advanced settings list: mode, fan level and target
 * temperature.
 */
public final class AirIconResolver {

    private static final int[] MODE_ICONS = {R.drawable.new_air_mode0, R.drawable.new_air_cool1, R.drawable.air_aid_hot,
            R.drawable.air_wet, R.drawable.new_air_wind1};
    private static final int[] WIND_ICONS = {R.drawable.new_air_wind0, R.drawable.new_air_wind1, R.drawable.new_air_wind2,
            R.drawable.new_air_wind3, R.drawable.new_air_wind4, R.drawable.new_air_wind5};
    private static final int[] TEMP_ICONS = {R.drawable.air_temp_16, R.drawable.air_temp_17, R.drawable.air_temp_18,
            R.drawable.air_temp_19, R.drawable.air_temp_20, R.drawable.air_temp_21, R.drawable.air_temp_22,
            R.drawable.air_temp_23, R.drawable.air_temp_24, R.drawable.air_temp_25, R.drawable.air_temp_26,
            R.drawable.air_temp_27, R.drawable.air_temp_28, R.drawable.air_temp_29, R.drawable.air_temp_30};

    private AirIconResolver() {
    }

    /** Mode value 0 auto, 1 cool, 2 heat, 3 dry, 4 fan. */
    public static int getModeIcon(int mode) {
        return MODE_ICONS[Math.max(0, Math.min(mode, MODE_ICONS.length - 1))];
    }

    /** Fan level from 1. */
    public static int getWindAmountIcon(int level) {
        return WIND_ICONS[Math.max(0, Math.min(level, WIND_ICONS.length - 1))];
    }

    /** Degrees from 16 to 30. */
    public static int getTempIcon(int degrees) {
        return TEMP_ICONS[Math.max(0, Math.min(degrees - 16, TEMP_ICONS.length - 1))];
    }
}
