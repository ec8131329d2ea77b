/*
 * Second network step, run on its own thread after a successful unregister. It calls
 * PlugClient.auth with the share activity's plug token, Wi-Fi SSID and password, plus the
 * logged-in user's nickname and token, and BindAccountCallback takes the result.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.plug.client.PlugClient;

final class BindAccountRunnable implements Runnable {
    final UnregisterResultRunnable parentTask;

    BindAccountRunnable(UnregisterResultRunnable unregisterResultRunnable) {
        parentTask = unregisterResultRunnable;
    }

    @Override
    public final void run() {
        // The user is read from UserManager when run executes, so a user must be logged in. The
        // fixed argument 2 is also the value BindAccountResultRunnable later stores as the plug's
        // group.
        new PlugClient(IControlApplication.getAppContext())
                .auth(parentTask.parentTask.parentTask.parentTask.activity.wifiPlug.getToken(),
                UserManager.getInstance().getUser().getNickName(), UserManager.getInstance().getUser().getToken(),
                parentTask.parentTask.parentTask.parentTask.activity.wifiPlug.getWifissid(),
                parentTask.parentTask.parentTask.parentTask.activity.wifiPlug.getWifipassword(), 2,
                new BindAccountCallback(this));
    }
}
