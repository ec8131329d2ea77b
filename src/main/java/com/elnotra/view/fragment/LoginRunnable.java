/*
 * Runs the plug authorization request on a background thread started from showSavingWebControl.
 */
package com.elnotra.view.fragment;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.plug.client.PlugClient;

final class LoginRunnable implements Runnable {

    final WifiPlugLoginFragment fragment;

    LoginRunnable(WifiPlugLoginFragment wifiplugloginfragment) {
        fragment = wifiplugloginfragment;
    }

    /**
     * Sends the plug token from plugInfo, the user's nickname and token, and the fragment's
     * deviceName and devicePassword; the outcome goes to LoginResultCallback.
     */
    @Override
    public final void run() {
        (new PlugClient(IControlApplication.getAppContext())).auth(fragment.plugInfo.getToken(),
                UserManager.getInstance().getUser().getNickName(), UserManager.getInstance().getUser().getToken(),
                fragment.deviceName, fragment.devicePassword, 1, new LoginResultCallback(this));
    }
}
