/*
 * Main-thread handler for message 1001 from ForenoticeLoadCallback: it clears the fragment's
 * loading flag, gives the adapter the updated channel items and starts the refresh timer.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;

final class ChannelRefreshHandler extends Handler {
    final TvForenoticeChannelFragment fragment;

    ChannelRefreshHandler(TvForenoticeChannelFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {

        super.handleMessage(msg);

        if (msg.what == 1001) {
            fragment.loading = false;
            fragment.adapter.setTvChannels(fragment.channelItems);
            fragment.startTimer();
        }
    }
}
