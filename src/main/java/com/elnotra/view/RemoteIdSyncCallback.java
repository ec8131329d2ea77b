/*
 * Result callback that RemoteIdSyncRunnable passes to saveDeviceRemote; it stores that runnable
 * and overrides no methods.
 */
package com.elnotra.view;

import com.ixtetro.plug.client.SaveRemoteCallback;

final class RemoteIdSyncCallback implements SaveRemoteCallback {
    final RemoteIdSyncRunnable parent;

    RemoteIdSyncCallback(RemoteIdSyncRunnable parent) {
        this.parent = parent;
    }
}
