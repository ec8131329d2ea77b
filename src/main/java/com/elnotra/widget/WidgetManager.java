package com.elnotra.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.elnotra.app.IControlApplication;

/**
 * Tells the app's home-screen widgets that the remotes they show changed (added, removed or
 * deleted), so they redraw.
 */
public final class WidgetManager {

    private static WidgetManager instance;

    private WidgetManager() {
    }

    public static synchronized WidgetManager getInstance() {
        if (instance == null) {
            instance = new WidgetManager();
        }
        return instance;
    }

    public final void updateWidgets() {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setPackage(IControlApplication.getAppContext().getPackageName());
        IControlApplication.getAppContext().sendBroadcast(intent);
    }
}
