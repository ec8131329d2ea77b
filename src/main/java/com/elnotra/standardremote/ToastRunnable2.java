/*
 * Shows a short toast with the given string resource in the adapter's context; showToastOnUi posts
 * it to the main looper.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

final class ToastRunnable2 implements Runnable {
    final ProbeListAdapter adapter;
    final int messageRes;

    ToastRunnable2(ProbeListAdapter adapter, int messageRes) {
        this.adapter = adapter;
        this.messageRes = messageRes;
    }

    @Override
    public void run() {
        Toast.makeText(adapter.context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
