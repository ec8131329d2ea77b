/*
 * Background task started by PlugBindDialogListener. It sends the plug's token and its newly set
 * remote id to PlugClient.saveDeviceRemote, and RemoteIdSyncCallback receives the result.
 */
package com.elnotra.view;

import com.elnotra.app.IControlApplication;
import com.ixtetro.plug.client.PlugClient;

final class RemoteIdSyncRunnable implements Runnable {
    final PlugBindDialogListener parent;

    RemoteIdSyncRunnable(PlugBindDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        new PlugClient(IControlApplication.getAppContext()).saveDeviceRemote(this.parent.plug.getToken(), this.parent.plug.getRemote_id(), new RemoteIdSyncCallback(this));
    }
}
