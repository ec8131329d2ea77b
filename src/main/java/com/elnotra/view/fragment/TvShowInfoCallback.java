/*
 * Stores the show that the TV cloud returns for a programme in the list fragment's pendingRequest
 * field.
 */
package com.elnotra.view.fragment;

import com.ixtetro.icontrol.net.TvShowCallback;
import com.ixtetro.icontrol.tv.entity.TvForenotice;
import com.ixtetro.icontrol.tv.entity.TvShowInfo;

/**
 * Keeps the show of the programme on now in the channel's list.
 */
final class TvShowInfoCallback implements TvShowCallback {
    final TvForenoticeListFragment fragment;
    final TvForenotice forenotice;

    TvShowInfoCallback(TvForenoticeListFragment fragment, TvForenotice forenotice) {
        this.fragment = fragment;
        this.forenotice = forenotice;
    }

    @Override
    public final void onResult(TvShowInfo show) {
        // A null result leaves any earlier pendingRequest in place.
        if (show != null) {
            fragment.pendingRequest = show;
        }
    }
}
