package com.elnotra.view;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Bluetooth state changes for the emitter list: once Bluetooth is on, the row tapped while it was
 * off is connected; when it goes off, the list is rebuilt.
 */
final class StateChangeReceiver extends BroadcastReceiver {
    final DeviceListAdapter adapter;

    StateChangeReceiver(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            if (adapter.pendingConnect && adapter.connectingIndex >= 0 && adapter.connectingIndex < adapter.devices.size()) {
                int position = adapter.connectingIndex;
                adapter.pendingConnect = false;
                new DeviceItemClickListener(adapter, position).onClick((View) null);
            }
        } else if (state == BluetoothAdapter.STATE_OFF) {
            adapter.pendingConnect = false;
            adapter.connectingIndex = -1;
            adapter.reloadDevices();
        }
    }
}
