/*
 * Checks the current device's OTT server through fetchVersion. A non-null result marks the server
 * ready, updates the fragment's OTT state and sends message 200 to ottHandler. A null result
 * leaves everything unchanged.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.util.Logger;

final class ServerStartCheckRunnable implements Runnable {
    final WifiManageFragment fragment;

    ServerStartCheckRunnable(WifiManageFragment wifiManageFragment) {
        fragment = wifiManageFragment;
    }

    @Override
    public final void run() {
        // The second argument and the ottHandler are passed as they are; only a null or non-null
        // return decides the branch.
        if (WifiManageFragment.currentDevice.getOtt().fetchVersion(fragment.ottHandler, true) != null) {
            Logger.info("WifiManageActivity", "Server 正常启动！");
            WifiManageFragment.currentDevice.getOtt().markServerReady();
            WifiManageFragment.updateOtt(fragment);
            fragment.ottHandler.sendEmptyMessage(200);
        }
    }
}
