/*
 * Receives reconnect progress: a start signal, then a success or failure result.
 */
package com.elnotra.dev;

public interface ConnectionListener {
    void onReconnecting();

    void onConnectResult(boolean result);

}
