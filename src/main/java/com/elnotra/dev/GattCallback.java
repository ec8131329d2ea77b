/*
 * Forwards GATT callbacks for one BleDevice. Notifications, reads and descriptor writes reach
 * handleResponse with true as the first argument, and characteristic writes with false. The second
 * argument is whether the status was GATT_SUCCESS; notifications carry no status and always pass
 * true. Connection changes drive service discovery, and descriptor reads, RSSI reads and
 * reliable-write completions are ignored.
 */
package com.elnotra.dev;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

final class GattCallback extends BluetoothGattCallback {
	final BleDevice device;
	
	GattCallback(BleDevice device_) {
		device = device_;
	}

	@Override
	public final void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		
		device.handleResponse(true, true, value);
	}

	@Override
	public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
			int status) {
		byte[] value = characteristic.getValue();
		
		device.handleResponse(true, status == BluetoothGatt.GATT_SUCCESS, value);
	}

	@Override
	public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
			int status) {
		byte[] value = characteristic.getValue();
		
		device.handleResponse(false, status == BluetoothGatt.GATT_SUCCESS, value);
	}

	@Override
	public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			// Only a successful connect clears the queued timeout and starts service discovery;
			// onConnected is still called when status is an error.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				device.closeQueuedTimeout();
				
				gatt.discoverServices();
			}
			
			device.onConnected();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			// The GATT object is closed only when autoReconnect is set; onDisconnected runs either
			// way.
			if (device.autoReconnect) {
				device.closeGatt();
			}
			
			device.onDisconnected();
		}
	}

	@Override
	public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
			int status) {
	}

	@Override
	public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
			int status) {
		byte[] value = descriptor.getValue();
		
		device.handleResponse(true, status == BluetoothGatt.GATT_SUCCESS, value);
	}

	@Override
	public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		
	}

	@Override
	public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
		
	}

	@Override
	public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// Failed discovery does nothing, so initCharacteristics and then initialize run only after
		// a successful one.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			device.initCharacteristics(gatt);
			
			device.initialize();
		}
	}
}
