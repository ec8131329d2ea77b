/*
 * Ends a Bluetooth connect attempt whose scan reported no match: it clears the adapter's pending
 * name and state, broadcasts a device-check request and rebuilds the list.
 */
package com.elnotra.view;

import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.elnotra.standardremote.ConnectState;

final class ResetScanTask implements Runnable {
	final DeviceListAdapter adapter;

	ResetScanTask(DeviceListAdapter paramDeviceListAdapter) {
		adapter = paramDeviceListAdapter;
	}

	public final void run() {
		// Checked again here because a match may arrive between posting and running.
		if (!adapter.deviceFound) {
			adapter.connectingAddress = "";
			adapter.connectState = ConnectState.NONE;
			Intent intent = new Intent(
					"intent_action_check_devices_request");
			intent.putExtra(
					"intent_params_device_check_requeter",
					DeviceListAdapter.class.getName());
			IControlApplication.getAppContext().sendBroadcast(intent);
			adapter.reloadDevices();
		}

	}
}
