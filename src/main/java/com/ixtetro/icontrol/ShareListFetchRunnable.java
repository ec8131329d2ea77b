/*
 * Requests the users of the share activity's plug through PlugClient.loadDeviceUsers, and
 * ShareListCallback publishes the result.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.plug.client.PlugClient;

final class ShareListFetchRunnable implements Runnable {
    final WifiPlugShareActivity activity;

    @Override
    public final void run() {
        // Both the plug token and the user token are read when run executes, so the activity's
        // wifiPlug and a logged-in user must exist by then.
        new PlugClient(IControlApplication.getAppContext())
                .loadDeviceUsers(activity.wifiPlug.getToken(), UserManager.getInstance().getUser().getToken(),
                new ShareListCallback(this));
    }

    ShareListFetchRunnable(WifiPlugShareActivity activity) {
        this.activity = activity;
    }
}
