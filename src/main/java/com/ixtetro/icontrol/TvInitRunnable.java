package com.ixtetro.icontrol;

import com.elnotra.tv.TvManager;

final class TvInitRunnable implements Runnable {
    final RemoteGuidActivity activity;

    TvInitRunnable(RemoteGuidActivity remoteguidactivity) {
        activity = remoteguidactivity;
    }

    @Override
    public final void run() {
        // Gets the TvManager singleton before the static initialize call.
        TvManager.getInstance();
        TvManager.initialize();
    }
}
