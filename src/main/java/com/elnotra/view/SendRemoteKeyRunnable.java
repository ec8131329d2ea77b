/*
 * Sends one remote key outside the click handler. stepChannel queues it on ConfigLoader, and run
 * passes the adapter's current remote and the key to RemoteSender.
 */
package com.elnotra.view;

import com.elnotra.util.RemoteSender;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class SendRemoteKeyRunnable implements Runnable {
    final TvProgramListAdapter owner;
    final RemoteKey key;

    SendRemoteKeyRunnable(TvProgramListAdapter owner, RemoteKey key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
        RemoteSender.getInstance().sendKey(owner.remote, key);
    }
}
