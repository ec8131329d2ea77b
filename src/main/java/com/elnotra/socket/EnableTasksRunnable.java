/*
 * Runs on the worker thread that ToggleClickListener starts when a group is switched on. It sends
 * the task list from the static plug state, and EnableCallback receives the result.
 */
package com.elnotra.socket;

import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class EnableTasksRunnable implements Runnable {
    final ToggleClickListener outer;

    EnableTasksRunnable(ToggleClickListener toggleClickListener) {
        super();
        this.outer = toggleClickListener;
    }

    @Override
    public final void run() {
        this.outer.adapter.controller.setTimerTasks(WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans(), new EnableCallback(this));
    }
}
