/*
 * Reacts to the DIY step one machine type spinner. The position indexes the given list of
 * RemoteType values, and the chosen value becomes the activity's machine type. The models for that
 * type from the activity's model provider then refill the model spinner, so the list must follow
 * the spinner's item order.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import java.util.List;

final class MachineTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	MachineTypeSelectedListener(DiyStepOneActivity activity, List machineTypes) {
		this.activity = activity;
		this.machineTypes = machineTypes;
	}

	final DiyStepOneActivity activity;
	final List machineTypes;

	@Override
	public final void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
		// The list is raw, so any element that is not a RemoteType fails here with
		// ClassCastException.
		activity.machineType = (RemoteType) machineTypes.get(position);
		List ctrModels = activity.modelProvider.getModelsByType(activity.machineType);
		Logger.debug("BaseActivity", "选择的遥控器类型为：" + activity.machineType + ",ctrModels.size = " + ctrModels.size());

		DiyStepOneActivity.fillCtrModeSpinner(activity, ctrModels);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
