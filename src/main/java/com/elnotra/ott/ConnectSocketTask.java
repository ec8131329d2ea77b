/*
 * Opens the fragment's socket to the OTT client's IP on port 7778 with a 10-second timeout, then
 * wraps the socket's output stream so mouse packets can be written to it.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

import java.io.DataOutputStream;
import java.net.InetSocketAddress;

final class ConnectSocketTask implements Runnable {
    final WifiMouseControlFragment fragment;

    ConnectSocketTask(WifiMouseControlFragment wifiMouseControlFragment) {
        fragment = wifiMouseControlFragment;
    }

    @Override
    public final void run() {
        try {
            OttClient controller = IControlApplication.getOttClient();
            fragment.socket.connect(new InetSocketAddress(controller.getIp(), 7778), 10000);
            fragment.outputStream = new DataOutputStream(fragment.socket.getOutputStream());
        } catch (Exception e) {

        }
    }
}
