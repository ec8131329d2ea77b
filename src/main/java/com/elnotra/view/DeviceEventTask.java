/*
 * Carries one connection outcome for a DeviceListAdapter. When run it updates the adapter's
 * connectState and connectingAddress. On success it records the Bluetooth device's name in
 * RemoteStandardStore and broadcasts the BLUE_STD selection. It shows a toast and reloads the
 * list; result codes other than 0 and 2 do nothing.
 */
package com.elnotra.view;

import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.dev.BlueDevice;
import com.elnotra.dev.DeviceType;
import com.elnotra.standardremote.ConnectState;
import com.elnotra.standardremote.RemoteStandardStore;

/**
 * A connect result on the main thread: 2 (connected) makes the Bluetooth standard remote the
 * emitter, 0 reports the failure; then the list is rebuilt.
 */
final class DeviceEventTask implements Runnable {
    final DeviceListAdapter adapter;
    /**
     * Typed as Object; only a BlueDevice contributes a name to the store.
     */
    final Object device;
    final int result;

    DeviceEventTask(DeviceListAdapter adapter, Object device, int result) {
        this.adapter = adapter;
        this.device = device;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result == 2) {
            // The broadcast and reload that follow are what change the active emitter and refresh
            // the rows.
            adapter.connectState = ConnectState.CONTECTED;
            adapter.connectingAddress = "";
            if (device instanceof BlueDevice) {
                RemoteStandardStore.getInstance(adapter.context.getApplicationContext()).addName(((BlueDevice) device).name);
            }
            adapter.sendUserSelectBroadcast(DeviceType.BLUE_STD);
            Toast.makeText(adapter.context, R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();
        } else if (result == 0) {
            adapter.connectState = ConnectState.NONE;
            adapter.connectingAddress = "";
            Toast.makeText(adapter.context, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
        } else {
            // Any other code leaves the state alone and skips the reload.
            return;
        }
        adapter.reloadDevices();
    }
}
