/*
 * Listens for Bluetooth adapter state broadcasts and calls the owner's reconnect when the adapter
 * reports STATE_ON while owner.waitingEnable is set.
 */
package com.elnotra.dev;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the reconnect that was waiting for Bluetooth to be switched on.
 */
final class StateReceiver extends BroadcastReceiver {
    final BlueStdDevice owner;

    StateReceiver(BlueStdDevice owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra reads as ERROR, which never equals STATE_ON, so such intents are
        // ignored.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON && owner.waitingEnable) {
            owner.reconnect();
        }
    }
}
