/*
 * Receives the app-store result started by AppStoreQueryTask and forwards the first app to the
 * list adapter's uiHandler, tagged with firstIndex as the message code.
 */
package com.elnotra.view;

import android.os.Message;

import com.elnotra.ott.AppDataCallback;
import com.elnotra.ott.AppInfo;
import com.elnotra.ott.AppStoreActivity;

import java.util.List;

final class AppListCallback implements AppDataCallback {
	final AppStoreQueryTask owner;

AppListCallback(final AppStoreQueryTask owner ) {
	super();
	this.owner = owner;
}

@Override
    public final void onAppsLoaded(final List<AppInfo> list) {
        // Activity.isDestroyed exists only from API 17, so older devices skip this check and
        // always post.
        if (AppStoreActivity.getSdkVersion() >= 17 && owner.owner.owner.activity.isDestroyed()) {
            return;
        }
        // An empty result posts nothing.
        if (list.size() > 0) {
            AppInfo app = list.get(0);
            Message message = new Message();
            message.obj = app;
            message.what = owner.owner.owner.firstIndex;
            owner.owner.owner.uiHandler.sendMessage(message);
        }
    }
}
