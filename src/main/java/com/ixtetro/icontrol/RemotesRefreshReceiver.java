/*
 * Receiver for the "intent_action_refrash_remotes_list" broadcast. While the remotes library
 * activity is not destroyed, it posts a RemotesRefreshRunnable to that activity's handler, so the
 * reload runs on the handler's thread.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RemotesRefreshReceiver extends BroadcastReceiver {
    final RemotesLibActivity activity;

    RemotesRefreshReceiver(RemotesLibActivity remoteslibactivity) {
        super();
        activity = remoteslibactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("intent_action_refrash_remotes_list")) {
            if (!activity.isDestroyed())
                activity.handler.post(new RemotesRefreshRunnable(this));
        }
    }
}
