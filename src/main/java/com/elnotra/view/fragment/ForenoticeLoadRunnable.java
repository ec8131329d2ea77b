/*
 * Background job started by loadForenotice; it asks TvChannelRepository for the playing programmes
 * and hands the reply to ForenoticeLoadCallback.
 */
package com.elnotra.view.fragment;

import com.elnotra.tv.TvChannelRepository;

final class ForenoticeLoadRunnable implements Runnable {
    final TvForenoticeChannelFragment fragment;

    ForenoticeLoadRunnable(TvForenoticeChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        TvChannelRepository.getInstance(fragment.getActivity()).loadPlayingForenotices(true, null, new ForenoticeLoadCallback(this));
    }
}
