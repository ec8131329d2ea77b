/*
 * Background waiter for the batched path of RefreshHandler message 101: it blocks on refreshLatch
 * until every plug has reported, then sends message 103 for one full list redraw.
 */
package com.elnotra.view.fragment;

import android.util.Log;

final class AwaitRefreshRunnable implements Runnable {
    final RefreshHandler handler;

    AwaitRefreshRunnable(RefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            handler.fragment.refreshLatch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("主控面板刷新", "countAwait!");
        handler.fragment.refreshHandler.sendEmptyMessage(103);
    }
}
