/*
 * Worker that passes the app-name string and a new AppListCallback to
 * AppStoreActivity.fetchAppsAsync; any exception is printed and dropped.
 */
package com.elnotra.view;

import com.elnotra.ott.AppStoreActivity;

final class AppStoreQueryTask implements Runnable {
	final TuziPlayClickListener owner;

AppStoreQueryTask(final TuziPlayClickListener owner ) {
	super();
	this.owner = owner;
}

@Override
    public final void run() {
        try {
            AppStoreActivity.fetchAppsAsync(null,1, "兔子视频", new AppListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
