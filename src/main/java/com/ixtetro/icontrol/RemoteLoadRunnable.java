/*
 * Starts a remote load for RemotesLibActivity through its localRemoteSearcher. The constructor
 * flag picks between a local-only load and a cloud load. Each load reports back through a callback
 * that keeps this runnable as its owner to reach the activity.
 */
package com.ixtetro.icontrol;

final class RemoteLoadRunnable implements Runnable {

    final RemotesLibActivity activity;
    final boolean localOnly;

    RemoteLoadRunnable(RemotesLibActivity activity1, boolean localOnly) {
        activity = activity1;
        this.localOnly = localOnly;
    }

    @Override
    public final void run() {
        // Local loads use LocalRemotesCallback, and all other loads use CloudRemotesCallback.
        if (localOnly)
            activity.localRemoteSearcher.loadLocalRemotes(new LocalRemotesCallback(this));
        else
            activity.localRemoteSearcher.loadCloudRemotes(new CloudRemotesCallback(this));

    }
}
