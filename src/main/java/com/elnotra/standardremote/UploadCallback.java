/*
 * Receives the result of one upload command for one row and passes it to the main thread by
 * posting UploadSuccessRunnable or UploadErrorRunnable on the adapter's mainHandler. The adapter's
 * list and views are therefore only touched there. It keeps the row position, remote and fake flag
 * that the success path needs.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.DeviceConfig;
import com.ixtetro.icontrol.entity.remote.Remote;

final class UploadCallback implements DeviceConfig {
    final int position;
    final Remote remote;
    final Boolean fakeType;
    final StandardRemoteAdapter adapter;

    UploadCallback(StandardRemoteAdapter standardRemoteAdapter, int i, Remote remote, Boolean bool) {
        this.adapter = standardRemoteAdapter;
        this.position = i;
        this.remote = remote;
        this.fakeType = bool;
    }

    @Override
    public final void onSuccess() {
        this.adapter.mainHandler.post(new UploadSuccessRunnable(this));
    }

    @Override
    public final void onError(int errorCode) {
        this.adapter.mainHandler.post(new UploadErrorRunnable(this, errorCode));
    }
}
