/*
 * Timer job started by TvForenoticeAdapter.startRefreshTimer. It runs on the Timer's background
 * thread and posts message 1 to the adapter's handler only while the app is in the foreground and
 * NowFragment is active. Otherwise it does nothing.
 */
package com.elnotra.view;

import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.elnotra.view.fragment.NowFragment;
import com.ixtetro.icontrol.util.Logger;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {

	final TvForenoticeAdapter adapter;

	RefreshTimerTask(TvForenoticeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		if (IControlApplication.getInstance().isForeground()) {
			if (NowFragment.isActive) {
				Logger.info("TvForenoticeNowFragment", "timer send refresh!");
				// Handing the work to the Handler moves it from the Timer thread to the handler's
				// looper thread.
				Message m = adapter.handler.obtainMessage(1);
				adapter.handler.sendMessage(m);
			}
		}
	}

}
