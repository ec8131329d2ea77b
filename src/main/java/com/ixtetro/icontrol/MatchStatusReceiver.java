/*
 * Broadcast receiver for screen-on and two light actions. On screen-on it reconnects the
 * BlueStdDevice when the pending device type is BLUE_STD. The green-light action switches the
 * device to control mode, checks it, and on success loads matched controllers if none are loaded
 * yet. Both light actions refresh the header title.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.BlueStdDevice;
import com.elnotra.dev.DevMode;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.ixtetro.icontrol.util.Logger;

final class MatchStatusReceiver extends BroadcastReceiver {

	final AutoMatchRemoteActivity activity;

	MatchStatusReceiver(AutoMatchRemoteActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		boolean flag = false;
		Logger.warn("AutoMatchRemoteActivity",
				"mBroadcastReceiver...onReceive...action = " + intent.getAction());

		String action = intent.getAction();
		if (action.equals("android.intent.action.SCREEN_ON")) {
			if (DeviceManager.getInstance().getPendingDevType() == DeviceType.BLUE_STD) {
				BlueStdDevice.getInstance(activity).reconnect();
			}
		} else if (action.equals("intent_action_green_light")) {
			// deviceManager is filled in on first use, so later code on the activity shares the
			// same singleton.
			if (activity.deviceManager == null)
				activity.deviceManager = DeviceManager.getInstance();
			activity.deviceManager.setDevModel(DevMode.control, false);

			// Only a checkDevice result of exactly 1 counts as success; any other value logs a
			// failure, but the header is still refreshed.
			flag = activity.deviceManager.checkDevice(DevMode.control) == 1;
			if (flag) {
				Logger.verbose("AutoMatchRemoteActivity",
						"mBroadcastReceiver......##################....设置“遥控模式”成功，亮绿灯....");
				if ((activity.matchedRemotes == null) || (activity.matchedRemotes.size() == 0)) {
					activity.getMatchedControllers();
				}
			} else {
				Logger.info("AutoMatchRemoteActivity",
						"mBroadcastReceiver.....................设置模式失败!!!");
			}
			activity.showHeaderTitle();
		} else if (action.equals("intent_action_red_light")) {
			activity.showHeaderTitle();
		}

	}
}
