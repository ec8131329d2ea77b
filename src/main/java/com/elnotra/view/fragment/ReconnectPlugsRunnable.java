/*
 * Background pass, triggered by RefreshHandler message 102, that reconnects every known plug
 * without a LAN search. It restarts the task manager, creates refreshLatch with one count per
 * plug, and queues a PlugConnectThread for each plug, whose replies reach refreshHandler.
 */
package com.elnotra.view.fragment;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.concurrent.CountDownLatch;

final class ReconnectPlugsRunnable implements Runnable {
    final RefreshHandler handler;

    ReconnectPlugsRunnable(RefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.fragment.taskManager.start();
        handler.fragment.refreshLatch = new CountDownLatch(handler.fragment.plugs.size());

        // With the application's immediate-refresh flag clear, row redraws are held back and a
        // waiter redraws once after all plugs report; with it set, the flag is consumed and each
        // reply redraws at once.
        final boolean batched = !IControlApplication.refreshPlugsImmediately;
        if (batched) {
            handler.fragment.notifyOnRefresh = false;
        } else {
            IControlApplication.refreshPlugsImmediately = false;
            handler.fragment.notifyOnRefresh = true;
        }

        for (WifiPlug plug : handler.fragment.plugs) {

            PlugConnectThread connectThread = new PlugConnectThread(IControlApplication.getAppContext(), UserManager.getInstance()
                    .getUser().getToken(), plug, handler.fragment.refreshHandler);

            handler.fragment.taskManager.addThread(connectThread);

        }
        if (batched) {
            new Thread(new AwaitReconnectRunnable(this)).start();
        }
    }
}
