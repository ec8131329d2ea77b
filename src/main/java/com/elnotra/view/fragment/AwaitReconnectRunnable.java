/*
 * Runs on its own thread after ReconnectPlugsRunnable queues a batched pass: it blocks until
 * refreshLatch reaches zero, then sends message 103 so RefreshHandler redraws the whole list once.
 */
package com.elnotra.view.fragment;

import android.util.Log;

final class AwaitReconnectRunnable implements Runnable {
    final ReconnectPlugsRunnable reconnectTask;

    AwaitReconnectRunnable(ReconnectPlugsRunnable reconnectTask) {
        this.reconnectTask = reconnectTask;
    }

    @Override
    public final void run() {
        try {
            reconnectTask.handler.fragment.refreshLatch.await();
        } catch (Exception e) {
        }
        Log.e("主控面板刷新", "countAwait!");
        reconnectTask.handler.fragment.refreshHandler.sendEmptyMessage(103);
    }
}
