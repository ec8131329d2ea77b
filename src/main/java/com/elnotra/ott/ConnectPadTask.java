/*
 * Runs "adb connect" against the box's IP in a shell and marks the box connected when the output
 * mentions "connected".
 */
package com.elnotra.ott;

final class ConnectPadTask implements Runnable {
    final WifiRemoteControlPadActivity activity;
    final OttClient client;

    ConnectPadTask(WifiRemoteControlPadActivity activity, OttClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public final void run() {
        String result = AdbShell.exec("adb connect " + client.getIp());
        // Any other output leaves the box as it was.
        if (result.contains("connected")) {
            client.markConnected();
        }
    }
}
