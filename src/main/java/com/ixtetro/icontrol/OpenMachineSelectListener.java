/*
 * Positive-button action for a dialog. It closes the dialog and opens MachineTypeSelectActivity,
 * passing the id of the scene that SceneManager reports as current and a WIFI_DEVICE extra set to
 * true.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.SceneManager;

final class OpenMachineSelectListener implements DialogInterface.OnClickListener 
{
	final WifiManageFragment fragment;
	final DialogBuilder dialog;
	
	OpenMachineSelectListener(WifiManageFragment fragment , DialogBuilder builder) {
		this.fragment = fragment;
		dialog = builder;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		dialog.dismiss();
		Intent intent = new Intent(fragment.getActivity(), MachineTypeSelectActivity.class);
		intent.putExtra("intent_params_scene_id", SceneManager.getInstance().getCurrentScene().getId());
		intent.putExtra("WIFI_DEVICE", true);
		fragment.startActivity(intent);
	}
}
