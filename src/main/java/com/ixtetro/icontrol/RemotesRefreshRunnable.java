/*
 * Runnable that reloads the default remotes of the receiver's activity, passing an empty string as
 * the argument.
 */
package com.ixtetro.icontrol;

final class RemotesRefreshRunnable implements Runnable {
    final RemotesRefreshReceiver receiver;

    RemotesRefreshRunnable(RemotesRefreshReceiver refreshReceiver) {
        receiver = refreshReceiver;
    }

    @Override
    public final void run() {
        receiver.activity.loadDefaultRemotes("");
    }
}
