/*
 * Posted by showRemote to run one second later and apply the remote's style through RemoteHelper.
 */
package com.ixtetro.icontrol;

import android.os.Build;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.ottremote.RemoteHelper;

final class ShowRemoteTipRunnable implements Runnable {
    final RemoteActivityMenuFragment menu;
    final Remote remote;

    ShowRemoteTipRunnable(RemoteActivityMenuFragment fragment, Remote remote) {
        menu = fragment;
        this.remote = remote;
    }

    @Override
    public final void run() {
        // Skipped once detach has cleared the activity, or, from API 17 where isDestroyed exists,
        // when the activity is destroyed.
        if (menu.activity != null && (Build.VERSION.SDK_INT < 17 || !menu.activity.isDestroyed()))
            RemoteHelper.applySamsungRemoteStyle(menu.activity, remote);
    }
}
