/*
 * Callback given the list position of the plug whose button was clicked.
 */
package com.elnotra.standardremote;

public interface WifiPlugConnectListener {
    void onPlugSelected(int i);
}
