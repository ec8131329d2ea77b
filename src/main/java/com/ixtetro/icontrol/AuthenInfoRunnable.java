/*
 * Runs a grant-by-code request for the scan activity's plug info. AuthenInfoCallback reports the
 * outcome.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.ixtetro.plug.client.PlugClient;

final class AuthenInfoRunnable implements Runnable {
    final WifiPlugScanActivity activity;

    AuthenInfoRunnable(WifiPlugScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The device token and code are read from activity.plugInfo when run executes, so that
        // field must be set before then.
        new PlugClient(IControlApplication.getAppContext()).grantByCode(activity.plugInfo.getDevicetoken(),
                activity.plugInfo.getCode(), new AuthenInfoCallback(this));
    }
}
