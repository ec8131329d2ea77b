/*
 * Stores the user's device-check switch choice and requests a device check when the switch is
 * turned on.
 */
package com.ixtetro.icontrol;

import android.widget.CompoundButton;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;

final class MoreSwitchCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final MoreActivity activity;

	MoreSwitchCheckedListener(MoreActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		// Changes made while the activity is setting up the switch are ignored, so setting the
		// initial state neither rewrites the setting nor sends a request.
		if(activity.isSwitchInitializing()){
            //点击按钮，不需要任何处理
        }else {
        	IControlApplication.setCheckDevicesEnabled(isChecked);
        	if(isChecked)
        		DeviceManager.getInstance().sendCheckDevsRequest(MoreActivity.class);
        }
	}

}
