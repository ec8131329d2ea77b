/*
 * Scheduled by the channel fragment's startTimer and run on the timer thread. It posts message 1
 * to the reload handler, but only while the app is in the foreground and the channel page is
 * showing.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.util.Logger;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
    final TvForenoticeChannelFragment fragment;

    RefreshTimerTask(TvForenoticeChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        if (IControlApplication.getInstance().isForeground() && TvForenoticeChannelFragment.isShowing) {
            Logger.info("TvForenoticeNowFragment", "timer send refresh!");

            Message message = fragment.reloadHandler.obtainMessage(1);
            fragment.reloadHandler.sendMessage(message);

        }
    }
}
