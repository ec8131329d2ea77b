/*
 * Runs a shell "adb connect" against the client's IP off the UI thread. It marks the client
 * connected only when the command output contains "connected".
 */
package com.elnotra.ott;

import android.util.Log;

final class AdbCheckTask implements Runnable {
    final WifiRemoteControlActivity activity;
    final OttClient      client;

    AdbCheckTask(WifiRemoteControlActivity wifiRemoteControlActivity, OttClient wifiDevController) {
        activity = wifiRemoteControlActivity;
        client = wifiDevController;
    }

    @Override
    public final void run() {
        Log.e("BaseActivity", "checkAdbOK thread");

        Log.v("123456", "contect1234" + client.getIp());

        String result = AdbShell.exec("adb connect " + client.getIp());

        // Any other output, such as a refused connection, leaves the client's state as it was.
        if (result.contains("connected")) {
            client.markConnected();
        }
    }
}
