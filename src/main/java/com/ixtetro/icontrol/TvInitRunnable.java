/*
 * Runnable that loads TV channel data through the TvChannelRepository instance obtained with the
 * guide activity as its context.
 */
package com.ixtetro.icontrol;

import com.elnotra.tv.TvChannelRepository;

final class TvInitRunnable implements Runnable {
    final RemoteGuidActivity activity;

    TvInitRunnable(RemoteGuidActivity remoteguidactivity) {
        activity = remoteguidactivity;
    }

    @Override
    public final void run() {
        TvChannelRepository.getInstance(activity).loadData();
    }
}
