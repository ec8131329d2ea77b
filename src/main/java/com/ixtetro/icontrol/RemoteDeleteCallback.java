/*
 * Turns the result code of a remote delete request into a message for RemotesLibActivity's
 * handler. The caller supplies the Message object to fill and the deleted Remote. The callback
 * sets the message's what and obj fields, then sends it unless the activity has been destroyed.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.ResultCodeCallback;

final class RemoteDeleteCallback implements ResultCodeCallback {

    final RemotesLibActivity activity;
    final Message message;
    final Remote remote;

    RemoteDeleteCallback(RemotesLibActivity activity1, Message message1, Remote remote1) {
        activity = activity1;
        message = message1;
        remote = remote1;
    }

    @Override
    public final void onResult(int i) {
        // Only code 10000 counts as success. It becomes 110 with the remote id in obj, which the
        // handler uses to remove that id from the cloud adapter. Any other code becomes 111, which
        // only shows a failure toast.
        if (i == 10000) {
            message.what = 110;
            message.obj = remote.getId();
        } else {
            message.what = 111;
        }
        if (!activity.isDestroyed()) {
            activity.handler.sendMessage(message);
        }
    }
}
