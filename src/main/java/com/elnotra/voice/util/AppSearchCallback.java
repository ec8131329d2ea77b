/*
 * Takes the app store search result for a spoken app name, asks the OTT client to install the
 * first match from its download URL, and starts a DownloadCountUpdater thread for that app
 * whatever the install result.
 */
package com.elnotra.voice.util;

import com.elnotra.app.IControlApplication;
import com.elnotra.ott.AppInfo;
import com.elnotra.ott.AppListCallback;

import java.util.List;

final class AppSearchCallback implements AppListCallback {
    final SpeechFactory speechFactory;

    AppSearchCallback(SpeechFactory factory) {
        speechFactory = factory;

    }

    @Override
    public final int onAppList(List<AppInfo> list) {
        // An empty list gives RESULT_APP_ERROR; otherwise installServer returning true maps to
        // RESULT_NO_ROOM and false to RESULT_APP_INSTALL_FAILED.
        if (list.size() <= 0) {
            return SpeechFactory.RESULT_APP_ERROR;
        } else {
            AppInfo appInfo = list.get(0);
            boolean result = IControlApplication.getOttClient().installServer(appInfo.getDownloadUrl(), appInfo.getPackageName());
            (new Thread(new DownloadCountUpdater(this, appInfo))).start();
            return result ? SpeechFactory.RESULT_NO_ROOM : SpeechFactory.RESULT_APP_INSTALL_FAILED;
        }
    }
}
