/*
 * Runs in the background after a tap on an app cell: it asks the client about the tapped item's
 * package name, then reports back on the UI thread.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.util.Log;
import android.view.View;

final class OpenBoxAppTask implements Runnable {
    final AppItemClickListener listener;
    final OttClient controller;
    final View view;

    OpenBoxAppTask(AppItemClickListener listener, OttClient controller, View view) {
        this.listener = listener;
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void run() {
        boolean opened;
        try {
            // A thrown exception counts as a failure, so the failure path runs in both cases.
            opened = controller
                    .isTvHelperInstalled(listener.adapter.items.get(listener.position).getPackageName());
        } catch (Exception e) {
            Log.e("APPlistAdapter", "打开盒子应用失败");
            opened = false;
        }
        if (!opened) {
            Log.e("APPlistAdapter", "打开盒子应用失败");
            ((Activity) listener.adapter.getContext()).runOnUiThread(new OpenFailToastTask(this));
        } else {
            // On success, OpenSuccessTask runs through the tapped view's message queue. The
            // failure path goes through runOnUiThread instead, so the adapter's context must be an
            // Activity.
            view.post(new OpenSuccessTask(this));
        }
    }
}
