/*
 * Carries the activity, the remote and a default-type flag for one device configuration request.
 * When the request reports back, it posts a Runnable for the outcome to the activity's handler, so
 * success and error handling run on that handler's thread instead of the caller's.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.DeviceConfig;
import com.ixtetro.icontrol.entity.remote.Remote;

final class ConnectCallback implements DeviceConfig {
    final StandardRemoteActivity activity;
    final Remote remote;
    final Boolean withDefaultType;

    ConnectCallback(StandardRemoteActivity activity, Remote remote, Boolean withDefaultType) {
        this.activity = activity;
        this.remote = remote;
        this.withDefaultType = withDefaultType;
    }

    @Override
    public void onSuccess() {
        activity.handler.post(new ConnectSuccessRunnable(this));
    }

    @Override
    public void onError(int errorCode) {
        activity.handler.post(new ConnectErrorRunnable(this, errorCode));
    }
}
