package com.elnotra.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnotra.app.IControlApplication;

/**
 * The app's SharedPreferences files. getPreferences() is the main file that holds the
 * "vaiable_*" and "variables_*" values; named files hold caches of single features; the
 * device-path file holds the path entered for each serial or I2C emitter type.
 */
public final class AppPreferences {

    private static final String MAIN_PREFERENCES = "icontrol_variables";
    private static final String DEV_PATH_PREFERENCES = "icontrol_dev_path";

    private static AppPreferences instance;

    private AppPreferences() {
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return getPreferences(MAIN_PREFERENCES);
    }

    public SharedPreferences getPreferences(String name) {
        return IControlApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getDevPathPrefs() {
        return getPreferences(DEV_PATH_PREFERENCES);
    }
}
