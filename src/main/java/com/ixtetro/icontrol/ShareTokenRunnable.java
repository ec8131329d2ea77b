/*
 * Asks PlugClient.buildAuthCode for a share code using the activity's plug token and the logged-in
 * user's token. ShareAuthCallback forwards the reply to the activity's handler.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.plug.client.PlugClient;

final class ShareTokenRunnable implements Runnable {
    final WifiPlugShareActivity activity;

    @Override
    public final void run() {
        new PlugClient(IControlApplication.getAppContext())
                .buildAuthCode(activity.wifiPlug.getToken(), UserManager.getInstance().getUser().getToken(),
                new ShareAuthCallback(this));
    }

    ShareTokenRunnable(WifiPlugShareActivity activity) {
        this.activity = activity;
    }
}
