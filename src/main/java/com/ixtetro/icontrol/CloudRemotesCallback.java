/*
 * Receives cloud remotes loaded for RemotesLibActivity, adds them to its local list and tells its
 * handler the outcome by message code. It is created by RemoteLoadRunnable when the load is not
 * local-only. It reaches the activity through that runnable's activity field. Code 10 makes
 * RemotesLibHandler show the list, and code 11 makes it show the empty notice when nothing is
 * stored.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.net.RemotesLoadCallback;
import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.List;

final class CloudRemotesCallback implements RemotesLoadCallback {

    final RemoteLoadRunnable owner;

    CloudRemotesCallback(RemoteLoadRunnable remoteLoadRunnable) {
        owner = remoteLoadRunnable;
    }

    @Override
    public final void onRemotesLoaded(List<Remote> list) {
        Message message;
        // A null list and an empty list take the same path: message 11, with localRemotes left
        // untouched.
        if (list != null && list.size() > 0) {
            // The remotes are passed through KeyNameUtil.processRemotes before they are stored,
            // which the local-only callback does not do.
            KeyNameUtil.processRemotes(list);
            if (owner.activity.localRemotes == null) {
                owner.activity.localRemotes = new ArrayList<Remote>();
            }
            // The remotes are appended, so entries from an earlier load stay in the list next to
            // the new ones.
            owner.activity.localRemotes.addAll(list);
            message = owner.activity.handler.obtainMessage(10);
            // The message is obtained either way, but it is sent only while the activity is alive,
            // so a finished screen is never updated.
            if (!owner.activity.isDestroyed()) {
                owner.activity.handler.sendMessage(message);
            }
        } else {
            message = owner.activity.handler.obtainMessage(11);
            if (!owner.activity.isDestroyed())
                owner.activity.handler.sendMessage(message);
        }
    }
}
