/*
 * Starts MachineTypeSelectActivity from the owner fragment's activity when the DeviceManager
 * singleton reports a connected device, and starts NoIrTipActivity otherwise.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.dev.DeviceManager;

// opens the machine type selection, or the IR tip when no device is connected
final class MachineTypeClickListener implements View.OnClickListener {
	MachineTypeClickListener(RemoteActivityMenuFragment switcher) {
		owner = switcher;
	}

	final RemoteActivityMenuFragment owner;

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.activity, MachineTypeSelectActivity.class);

		if (DeviceManager.getInstance().isDevConnected()) {
			// Without a current scene, the selection screen starts with no scene id extra.
			if (owner.currentScene != null)
				intent.putExtra("intent_params_scene_id", owner.currentScene.getId());
			owner.activity.startActivity(intent);
		} else {
			intent = new Intent(owner.activity, NoIrTipActivity.class);
			owner.activity.startActivity(intent);
		}
	}
}
