package com.ixtetro.icontrol;

final class RefreshRemotesRunnable implements Runnable {

    final RemotesLibActivity activity;

    RefreshRemotesRunnable(RemotesLibActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        // Reloads the list for the keyword searched last.
        activity.loadDefaultRemotes(activity.currentKeyword);
    }
}
