/*
 * Registered by the channel fragment in onAttach for the forenotice-loaded action. On each
 * broadcast it posts message 1 to the reload handler, so the reload runs on the main thread.
 */
package com.elnotra.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtetro.icontrol.util.Logger;

final class ForenoticeLoadedReceiver extends BroadcastReceiver {
    final TvForenoticeChannelFragment fragment;

    ForenoticeLoadedReceiver(TvForenoticeChannelFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        Logger.info("TvForenoticeChannelFragment", "后台加载数据完成，刷新页面");

        fragment.reloadHandler.sendEmptyMessage(1);

    }

}
