/*
 * Receives the programmes now playing and attaches each one to the channel item with the same
 * channel id. It then posts 1001 so the fragment's refresh handler updates the list on the main
 * thread.
 */
package com.elnotra.view.fragment;

import com.elnotra.tv.TvChannelsCallback;
import com.elnotra.tv.model.TvChannelItem;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

import java.util.List;

final class ForenoticeLoadCallback implements TvChannelsCallback {
    final ForenoticeLoadRunnable task;

    ForenoticeLoadCallback(ForenoticeLoadRunnable task) {
        this.task = task;
    }

    @Override
    public final void onChannelsLoaded(List<TvForenotice> nowForenotices) {

        // A null or empty result returns before 1001 is posted.
        if (nowForenotices == null || nowForenotices.size() <= 0)
            return;

        for (TvChannelItem channelItem : task.fragment.channelItems) {
            for (TvForenotice forenotice : nowForenotices) {

                if (forenotice.getChannel_id() == channelItem.getTvChannel().getId()) {

                    channelItem.setNowForenotice(forenotice);

                    // Stops at the first match, so each channel takes at most one programme.
                    break;
                }

            }
        }

        task.fragment.refreshHandler.sendEmptyMessage(1001);


    }
}
