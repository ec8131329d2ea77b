/*
 * Restarts the forenotice load on message 1, and ignores every message once the fragment no longer
 * has an activity.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;

final class ChannelReloadHandler extends Handler {
    final TvForenoticeChannelFragment fragment;

    ChannelReloadHandler(TvForenoticeChannelFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (fragment.getActivity() == null)
            return;
        if (msg.what == 1) {
            fragment.loadForenotice();
        }
    }
}
