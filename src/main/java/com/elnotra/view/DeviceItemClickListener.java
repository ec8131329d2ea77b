/*
 * Handles a tap on a device row outside edit mode and starts switching to that device by writing
 * the adapter's shared connection fields. Row 0 returns to the built-in IR by dropping the
 * Bluetooth remote and broadcasting a device-check request. An unconnected standard Bluetooth row
 * starts a scan, which DeviceListAdapter.onDeviceFound matches by name. An unconnected Wi-Fi plug
 * row hands off to ConnectTask on a new thread. While connectState is CONTECTING, each branch
 * shows a toast instead of starting another attempt, and rows in any other state or of any other
 * type ignore the tap.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.standardremote.ConnectState;

final class DeviceItemClickListener implements View.OnClickListener {
		final DeviceListAdapter adapter;
		final int position;

		DeviceItemClickListener(DeviceListAdapter deviceListAdapter,
				int position) {
			adapter = deviceListAdapter;
			this.position = position;
		}

		public final void onClick(View view) {
			// In edit mode taps do nothing here; removal goes through DeviceRemoveClickListener
			// instead.
			if (!adapter.editMode) {
				// Row 0 is always the built-in IR entry, because reloadDevices adds it first.
				if (position == 0) {
					if (adapter.connectState != ConnectState.CONTECTING) {

						IxtetroBlueStd.getInstance(adapter.context).disconnect();

						Intent intent = new Intent(
								"intent_action_check_devices_request");
						// The extra names DeviceListAdapter as the requester of the device check.
						intent.putExtra(
								"intent_params_device_check_requeter",
								DeviceListAdapter.class.getName());

						IControlApplication.getAppContext().sendBroadcast(intent);

						// Only the row is marked Contecting; this branch leaves connectState
						// unchanged.
						adapter.devices.get(position).setState(
								DeviceState.Contecting);

						adapter.notifyDataSetChanged();
					} else {
						Toast.makeText(adapter.context,
								R.string.standard_remote_contecting,
								Toast.LENGTH_SHORT).show();
					}
				} else if (adapter.devices.get(position).getState() 
						== DeviceState.NotContected&& adapter.devices.get(position).getType() == DeviceType.BLUE_STD) {
					if (!adapter.editMode) {
						
						if (adapter.connectState != ConnectState.CONTECTING) {
							adapter.pendingConnect = true;
							adapter.connectingIndex = position;
							// If Bluetooth is available but off, only enabling is requested, and
							// pendingConnect and connectingIndex stay set to the chosen row.
							// Otherwise, including when Bluetooth is unavailable, the scan starts
							// at once and both pending fields are cleared.
							if (!BluetoothUtil.isEnabled()
									&& BluetoothUtil.isAvailable(adapter.context)) {
								BluetoothUtil.requestEnable(adapter.context);
							} else {
								adapter.pendingConnect = false;
								adapter.connectState = ConnectState.CONTECTING;
								adapter.devices.get(position).setState(
										DeviceState.Contecting);

								// deviceFound is true while the old link is dropped and the scan
								// restarted, so an onDeviceFound(null) delivered during these
								// calls posts no ResetScanTask. It is cleared afterwards, so a
								// later null callback with no match does reset the attempt.
								adapter.deviceFound = true;
								// connectingAddress receives the row's name, which onDeviceFound
								// compares with each found device's name.
								adapter.connectingAddress = adapter.devices
										.get(position).name;
								adapter.connectingIndex = -1;
								IxtetroBlueStd.getInstance(adapter.context).disconnect();
								IxtetroBlueStd.getInstance(adapter.context).stopScan();
								IxtetroBlueStd.getInstance(adapter.context).startScan(15,adapter);
								adapter.deviceFound = false;

								adapter.notifyDataSetChanged();
							}

						} else {
							Toast.makeText(adapter.context,
									R.string.standard_remote_contecting,
									Toast.LENGTH_SHORT).show();
						}
					}
				}else if (adapter.devices.get(position).getState() 
						== DeviceState.NotContected&& adapter.devices.get(position).getType() == DeviceType.TQ_IR_SOCKET_OUTLET){
					if (adapter.connectState != ConnectState.CONTECTING) {
						
					// CONTECTING is set before the worker starts, so further taps and setEditMode
					// are refused until the state changes.
					adapter.connectState= ConnectState.CONTECTING;

		    			Toast.makeText(adapter.context,
								"正在初始化设备,请稍后!",
								Toast.LENGTH_SHORT).show();

		    			adapter.devices
						.get(position).setState(
								DeviceState.Contecting);
						adapter.connectingAddress=adapter.devices
								.get(position).getName();
						
		    			adapter.notifyDataSetChanged();

		    			// Final copies are handed to ConnectTask, which runs off the UI thread.
		    			final DeviceListAdapter mAdapter = adapter;
			    		final DeviceItem fitem = adapter.devices.get(position);
			    		new Thread(
								new ConnectTask(mAdapter, fitem)).start();
					}else{
						Toast.makeText(adapter.context,
								R.string.standard_remote_contecting,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}
