/*
 * Holds screen metrics and derives layout sizes from them. Resolution, nav bar height and button
 * height live in static fields, so static helpers such as getKeyBaseSize see whatever
 * setScreenResolution last stored, and 0x0 before it runs. Screen and local resolutions are set
 * separately and feed different methods. The single instance keeps the first context passed to
 * getInstance and reads the layout cell count from resources; more than 24 cells marks a wide "H"
 * layout, otherwise "S". It also classifies resolutions by aspect ratio and switches the system
 * auto-rotate setting.
 */
package com.elnotra.util;

import android.content.Context;
import android.provider.Settings;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.Logger;

public final class ScreenAdapter {
    private static String TAG = "ScreenAdapter";
    /**
     * Reference key size: a key base of 180 px gives a scale factor of 1.0.
     */
    private static int BASE_SIZE = 180;

    public static int screenWidth;
    public static int screenHeight;
    private int cellCount = 24;
    public static int navBarHeight = 0;
    /**
     * Stays 0 until setScreenInches is called, which keeps isLargeTablet false.
     */
    private float screenInches = 0.0F;
    public static int buttonHeight = 0;
    private int layoutCellWidth;

    private static ScreenAdapter instance = null;
    private Context context;

    private float densityScale;
    /**
     * 0 means not yet computed.
     */
    private float keyScale;
    public static int localWidth;
    public static int localHeight;
    private boolean initialized;

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: density 1.5 and 3 dp give 4.5
        // + 0.5 = 5.
        return (int) (density * dp + 0.5F);
    }

    /**
     * The context from the first call is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static ScreenAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenAdapter(context);
        }

        return instance;
    }

    private ScreenAdapter(Context context) {
        this.context = context;
        this.cellCount = context.getResources().getInteger(R.integer.count_for_key_layout_cell);
    }

    public final void setScreenInches(float screen_sizes_inches) {
        this.screenInches = screen_sizes_inches;
    }

    public static void setNavBarHeight(int height) {
        navBarHeight = height;
    }

    public static void setLocalResolution(int width, int height) {
        localWidth = width;
        localHeight = height;
    }

    /**
     * Key base size over 180, e.g. 720x1280 gives 120 / 180 = 0.67.
     */
    public static float getScaleFactor() {
        return (float) getKeyBaseSize() * 1.0F / (float) BASE_SIZE;
    }

    public static int getNavBarHeight() {
        return navBarHeight;
    }

    public final void setScreenResolution(int width, int height) {
        screenWidth = width;
        screenHeight = height;

        // Cell width is the shorter side over cellCount in integer division: 720x1280 with 24
        // cells gives 30, and buttonHeight is 30 * 5 / 2 = 75.
        this.layoutCellWidth = (screenWidth < screenHeight ? screenWidth : screenHeight) / cellCount;
        buttonHeight = this.layoutCellWidth * 5 / 2;

        Logger.info(TAG, "setScreenScale...layoutCellWidth=" + this.layoutCellWidth + ",CONSTANT_BUTTON_HEIGHT=" + buttonHeight);

        float screen_density = context.getResources().getDisplayMetrics().density;
        // Densities of 1.5 and above, such as 1.5 or 3.0, become 2.0; lower densities are kept as
        // they are.
        if (screen_density >= 1.5F) {
            this.densityScale = 2.0F;
        } else {
            this.densityScale = screen_density;
        }
        this.initialized = true;
    }

    public final int getLayoutCellWidth() {
        Logger.verbose(TAG, "getLayoutCellWidth.............cellWidth = " + layoutCellWidth);
        return layoutCellWidth;
    }

    public final float getKeyScale() {
        // Cached after the first non-zero result: 720x1280 gives 120 * 0.7 / 180 = 0.47. If called
        // before setScreenResolution it computes 0 and tries again on the next call.
        if (this.keyScale == 0.0F) {
            this.keyScale = (float) getKeyBaseSize() * 0.7F / (float) BASE_SIZE;
        }

        return this.keyScale;
    }

    // Key size in pixels for known resolutions, otherwise derived from the shorter screen side.
    public static int getKeyBaseSize() {
        int KEY_BTN_PIXEL = 40;

        // Listed resolutions get fixed sizes in either orientation.
        if ((screenWidth == 240 && screenHeight == 320) || (screenWidth == 320 && screenHeight == 240)) {
            KEY_BTN_PIXEL = 40;
        } else if ((screenWidth == 320 && screenHeight == 480) || (screenWidth == 480 && screenHeight == 320)) {
            KEY_BTN_PIXEL = 52;
        } else if ((screenWidth == 480 && screenHeight == 800) || (screenWidth == 480 && screenHeight == 640)
                || (screenWidth == 480 && screenHeight == 854) || (screenWidth == 800 && screenHeight == 480)
                || (screenWidth == 640 && screenHeight == 480) || (screenWidth == 854 && screenHeight == 480)) {
            KEY_BTN_PIXEL = 80;
        } else if ((screenWidth == 540 && screenHeight == 960) || (screenWidth == 960 && screenHeight == 540)) {
            KEY_BTN_PIXEL = 88;
        } else if ((screenWidth == 640 && screenHeight == 960) || (screenWidth == 960 && screenHeight == 640)) {
            KEY_BTN_PIXEL = 104;
        } else if ((screenWidth == 720 && screenHeight == 1280) || (screenWidth == 1280 && screenHeight == 720)) {
            KEY_BTN_PIXEL = 120;
        } else if ((screenWidth == 800 && screenHeight == 1280) || (screenWidth == 1280 && screenHeight == 800)) {
            KEY_BTN_PIXEL = 132;
        } else if ((screenWidth == 768 && screenHeight == 1024) || (screenWidth == 1024 && screenHeight == 768)
                || (screenWidth == 768 && screenHeight == 1280) || (screenWidth == 1280 && screenHeight == 768)) {
            KEY_BTN_PIXEL = 128;
        } else {
            // Other screens use four twenty-fourths of the shorter side: 1080x1920 gives 45 * 4 =
            // 180, the base size. With no resolution set the result is 0.
            int length = (screenWidth < screenHeight ? screenWidth : screenHeight) / 24;
            KEY_BTN_PIXEL = length * 4;
        }

        return KEY_BTN_PIXEL;
    }

    public static Boolean isFixedOrientation() {
        UserManager.getInstance();
        int rotateState = UserManager.getUiOrientation();
        // Only UI orientation codes 0 and 8 count as fixed.
        return rotateState == 0 || rotateState == 8;
    }

    private void disableAutoRotate() {
        Settings.System.putInt(context.getContentResolver(), "accelerometer_rotation", 0);
    }

    public final void updateAutoRotate(int screen_rotate_state) {
        // Stays 0 when the system has no accelerometer_rotation entry.
        int accelerometer_rotation = 0;
        try {
            accelerometer_rotation = Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // States 8 and 9 switch auto-rotate on if it is off, and state 0 switches it off if it is
        // on; other states change nothing. Writing to Settings.System needs the app to hold the
        // write-settings permission.
        if (screen_rotate_state == 9 || screen_rotate_state == 8) {
            if (accelerometer_rotation == 0) {
                Settings.System.putInt(context.getContentResolver(), "accelerometer_rotation", 1);
            }
        } else if (accelerometer_rotation == 1 && screen_rotate_state == 0) {
            disableAutoRotate();
        }
    }

    public final void restoreAutoRotate() {
        UserManager.getInstance();
        // Auto-rotate is turned off unless the stored flag vaiable_sys_rotate_before_startup is
        // true; a missing flag counts as false.
        if (!AppPreferences.getInstance().getPreferences().getBoolean("vaiable_sys_rotate_before_startup", false)) {
            disableAutoRotate();
        }
    }

    public final boolean isWideLayout() {
        return cellCount > 24;
    }

    // Compares the aspect-ratio class of the given resolution with that of this device.
    public final boolean isResolutionMatched(String resolution) {
        Logger.verbose(TAG, "isLocalResolution........分辨率是否与本机匹配..........resolution = " + resolution);
        // A null or empty string, or one with none of x, X or *, gives false.
        if (resolution == null || resolution.equals("") || !(resolution.contains("x") || resolution.contains("X") || resolution.contains("*"))) {
            Logger.info(TAG, "isLocalResolution........分辨率是否与本机匹配..........resolution 不合法");
            return false;
        } else {
            // A string without an S or H prefix is treated as S, and its prefix must match this
            // device's prefix.
            if (!resolution.startsWith("S") && !resolution.startsWith("H")) {
                resolution = "S" + resolution;
            }

            String local_resolution = this.getLocalResolution();
            Logger.error(TAG, "isLocalResolution........分辨率是否与本机匹配..........local_resolution = " + local_resolution);
            if (!local_resolution.substring(0, 1).equals(resolution.substring(0, 1))) {
                return false;
            }

            resolution = resolution.substring(1);
            Logger.error(TAG, "isLocalResolution........分辨率是否与本机匹配.....去除“S,H”开头.....resolution = " + resolution);
            int res_type;
            float scale;
            if (resolution != null && !resolution.equals("")) {
                // Only lower-case x splits here, so a string using X or * yields one part and ends
                // in false.
                String[] width_height = resolution.split("x");
                if (width_height.length == 2) {
                    try {
                        int width = Integer.parseInt(width_height[0]);
                        // Height is everything after the first part and its separator; a
                        // non-number makes parseInt throw, which is caught below and gives false.
                        int height = Integer.parseInt(resolution.substring(width_height[0].length() + 1));
                        // Shorter side over longer side, e.g. 720x1280 gives 0.5625 and class 111;
                        // a ratio outside every band gets 11.
                        scale = (float) (width < height ? width : height) * 1.0F / (float) (width > height ? width : height);
                        if (scale > 0.562D && scale <= 0.563D) {
                            res_type = 111;
                        } else if (scale > 0.585D && scale <= 0.586D) {
                            res_type = 222;
                        } else if (scale > 0.595D && scale <= 0.605D) {
                            res_type = 333;
                        } else if (scale > 0.62D && scale <= 0.63D) {
                            res_type = 444;
                        } else if (scale > 0.660D && scale <= 0.670D) {
                            res_type = 555;
                        } else if (scale > 0.745D && scale <= 0.755D) {
                            res_type = 666;
                        } else {
                            res_type = 11;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }

                    // The local ratio goes through the same bands. Outside them it is 11 only when
                    // the given ratio is within 0.005 of it, else 0, so 1080x1920 matches 720x1280
                    // (both 111) and two unlisted ratios match only when close. With no local
                    // resolution set the ratio is NaN, every test fails and the result is false.
                    float scale_local = (float) (localWidth < localHeight ? localWidth : localHeight) * 1.0F / (float) (localWidth > localHeight ? localWidth : localHeight);
                    int res_type_local;
                    if (scale_local > 0.562D && scale_local <= 0.563D) {
                        res_type_local = 111;
                    } else if (scale_local > 0.585D && scale_local <= 0.586D) {
                        res_type_local = 222;
                    } else if (scale_local > 0.595D && scale_local <= 0.605D) {
                        res_type_local = 333;
                    } else if (scale_local > 0.62D && scale_local <= 0.63D) {
                        res_type_local = 444;
                    } else if (scale_local > 0.660D && scale_local <= 0.670D) {
                        res_type_local = 555;
                    } else if (scale_local > 0.745D && scale_local <= 0.755D) {
                        res_type_local = 666;
                    } else if (scale > scale_local - 0.005D && scale < scale_local + 0.005D) {
                        res_type_local = 11;
                    } else {
                        res_type_local = 0;
                    }

                    Logger.error(TAG, "is_local_resolution..........res_type = " + res_type + ",res_type_local = " + res_type_local);
                    return res_type == res_type_local;
                }
            }

            return false;
        }
    }

    public final String getAspectRatioLabel() {
        int narrow_side = screenWidth < screenHeight ? screenWidth : screenHeight;
        int long_side = screenWidth > screenHeight ? screenWidth : screenHeight;
        Logger.error(TAG, "获取分辨率比例等级 ：原始分辨率-> " + narrow_side + "X" + long_side);

        String col = "S";
        if (this.isWideLayout()) {
            col = "H";
        }

        // Bands for the shorter side over the longer: up to 0.57 is 16:9, up to 0.609 is 5:3, up
        // to 0.67 is 3:2, and anything else is 4:3. 800x1280 gives 0.625, labelled "S3:2" on a
        // 24-cell layout. A 0x0 screen gives NaN and falls through to 4:3.
        float ratio = (float) narrow_side * 1.0F / (float) long_side;
        String resolution;
        if (ratio > 0.0F && ratio <= 0.57D) {
            resolution = col + "16:9";
        } else if (ratio > 0.57D && ratio <= 0.609D) {
            resolution = col + "5:3";
        } else if (ratio > 0.609D && ratio <= 0.67D) {
            resolution = col + "3:2";
        } else {
            resolution = col + "4:3";
        }

        Logger.verbose(TAG, "获取分辨率比例等级 ：划分分辨率系-> " + resolution);
        return resolution;
    }

    public final Boolean isLargeTablet() {
        // Needs both a screen size above 6.3 inches and a layout with more than 24 cells.
        return this.screenInches > 6.3D && this.isWideLayout();
    }

    /**
     * Width of the screen held upright: the shorter side of the local resolution.
     */
    public final int getStandardWidth() {
        return localWidth < localHeight ? localWidth : localHeight;
    }

    public final int getCellCount() {
        return this.cellCount;
    }

    public final String getLocalResolution() {
        String col = "S";
        if (this.isWideLayout()) {
            col = "H";
        }

        // Shorter side first: a local 1280x720 with 24 cells gives "S720x1280".
        String resolution = col + (localWidth < localHeight ? localWidth : localHeight) + "x" + (localWidth > localHeight ? localWidth : localHeight);
        Logger.verbose(TAG, "getLocalResolution........获取本地分辨率标记..........resolution = " + resolution);
        return resolution;
    }


}
