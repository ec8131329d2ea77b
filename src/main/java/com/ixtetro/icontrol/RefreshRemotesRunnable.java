package com.ixtetro.icontrol;

final class RefreshRemotesRunnable implements Runnable {

    final RemotesLibActivity activity;

    RefreshRemotesRunnable(RemotesLibActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        // Uses the boolean overload of loadDefaultRemotes, not the keyword overload used by
        // search.
        activity.loadDefaultRemotes(true);
    }
}
