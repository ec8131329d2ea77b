/*
 * Runs on the main thread with the result of a Bluetooth connection attempt and updates
 * StandardProbeFragment's list and the app state. Results for any device other than the fragment's
 * currentRemote are dropped. Result code 2 marks success: it saves the name, broadcasts the
 * selection, records the device type, turns standard mode off and opens
 * MachineTypeSelectActivityForStandard. Code 0 marks the item as failed, and any other code
 * changes nothing.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BlueDevice;
import com.elnotra.dev.DeviceType;
import com.elnotra.standardremote.ConnectState;
import com.elnotra.standardremote.RemoteStandardStore;
import com.elnotra.util.BlueConnectUtil;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.MachineTypeSelectActivityForStandard;

final class DeviceConnectRunnable implements Runnable {

	final StandardProbeFragment fragment;
	final BlueDevice device;
	final int resultCode;

	DeviceConnectRunnable(StandardProbeFragment fragment, BlueDevice device, int resultCode) {
		this.fragment = fragment;
		this.device = device;
		this.resultCode = resultCode;
	}

	@Override
	public final void run() {
		// The result is matched by address against currentRemote, which startConnect or onSelect
		// set before connecting; a late result from an earlier attempt is ignored here.
		if (!device.address.equals(fragment.currentRemote.getDeviceAddress()))
			return;

		//连接成功
		if (resultCode == 2) {
			fragment.adapter.setStateForDevice(device, ConnectState.CONTECTED);
			// Saving the name lets initRemoteList show this remote on later visits, before any
			// scan.
			RemoteStandardStore.getInstance(fragment.getActivity().getApplicationContext()).addName(device.name);
			StandardProbeFragment.sendDeviceSelected(DeviceType.BLUE_STD);
			BlueConnectUtil.saveDeviceType(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
			IControlApplication.setStandardMode(false);
			Toast.makeText(fragment.getActivity(), R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();

			Intent intent = new Intent(fragment.getActivity(), MachineTypeSelectActivityForStandard.class);

			// The scene id is added only when both a SceneManager instance and a current scene
			// exist.
			if (SceneManager.getInstance() != null && SceneManager.getInstance().getCurrentScene() != null) {
				String CurrentSceneId = SceneManager.getInstance().getCurrentScene().getId();
				intent.putExtra("intent_params_scene_id", CurrentSceneId);
			}
			fragment.startActivity(intent);
			
		}
		if (resultCode == 0) {
			fragment.adapter.setStateForDevice(device, ConnectState.CONTECTERROR);
			Toast.makeText(fragment.getActivity(), R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
		}
	}
}
