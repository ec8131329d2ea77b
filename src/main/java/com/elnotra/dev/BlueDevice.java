package com.elnotra.dev;

import android.bluetooth.BluetoothDevice;

/**
 * 搜索到的蓝牙设备: its advertised name and its address (MAC), which also keys what the app stores
 * for the device.
 */
public final class BlueDevice {
    public final String name;
    public final String address;
    final BluetoothDevice device;

    BlueDevice(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
        this.address = device.getAddress();
    }

    @Override
    public String toString() {
        return name + "(" + address + ")";
    }
}
