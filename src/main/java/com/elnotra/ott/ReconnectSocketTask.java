/*
 * Replaces the fragment's socket with a new one and connects it to the client's IP on port 7778
 * with a 10-second timeout. It then swaps in a new output stream, and sendMove starts it after a
 * failed write.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

final class ReconnectSocketTask implements Runnable {
    final WifiMouseControlFragment fragment;

    ReconnectSocketTask(WifiMouseControlFragment wifiMouseControlFragment) {
        fragment = wifiMouseControlFragment;
    }

    @Override
    public final void run() {
        try {
            fragment.socket = new Socket();
        } catch (Exception e) {

        }
        try {
            OttClient controller = IControlApplication.getOttClient();
            fragment.socket.connect(new InetSocketAddress(controller.getIp(), 7778), 10000);
            fragment.outputStream = new DataOutputStream(fragment.socket.getOutputStream());
        } catch (Exception e) {
            // Failures are only logged; the next failed move starts another attempt.
            Log.e("WifiMouseControlFragment", "reconnect failed!" + e);
        }
    }
}
