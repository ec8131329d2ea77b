/*
 * Receives locally stored remotes for RemotesLibActivity and merges them into its localRemotes
 * list. It then posts message 10 on success or 11 when nothing came back. It is used by
 * RemoteLoadRunnable in local-only mode and mirrors the cloud callback, except that it skips
 * KeyNameUtil processing.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.net.RemotesLoadCallback;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.List;

final class LocalRemotesCallback implements RemotesLoadCallback {

    final RemoteLoadRunnable owner;

    LocalRemotesCallback(RemoteLoadRunnable remoteLoadRunnable) {
        owner = remoteLoadRunnable;
    }

    @Override
    public final void onRemotesLoaded(List<Remote> list) {
        Message message;
        // The list is created lazily and appended to, so remotes from repeated loads accumulate
        // until something else clears localRemotes.
        if (list != null && list.size() > 0) {
            if (owner.activity.localRemotes == null) {
                owner.activity.localRemotes = new ArrayList<Remote>();
            }

            owner.activity.localRemotes.addAll(list);
            message = owner.activity.handler.obtainMessage(10);
            if (!owner.activity.isDestroyed()) {
                owner.activity.handler.sendMessage(message);
            }
        } else {
            // A null or empty result sends 11, and the handler then shows the empty notice only if
            // localRemotes has no entries.
            message = owner.activity.handler.obtainMessage(11);
            if (!owner.activity.isDestroyed()) {
                owner.activity.handler.sendMessage(message);
            }
        }
    }
}
