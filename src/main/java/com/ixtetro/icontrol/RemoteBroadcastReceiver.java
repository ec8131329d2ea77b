package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.DevMode;
import com.elnotra.dev.DeviceManager;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.Logger;

/**
 * Reacts to broadcasts for BaseRemoteActivity by matching the action string. Green light switches
 * the device to control mode and refreshes the title. Red light refreshes the title and may
 * schedule the no-device notice. Login success shows favorite channels again. The air timer action
 * is matched but does nothing.
 */
final class RemoteBroadcastReceiver extends BroadcastReceiver {
	final BaseRemoteActivity activity;
	RemoteBroadcastReceiver(BaseRemoteActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {

		Logger.debug("RemoteActivity", "mBroadcastReceiver...onReceive...action = " + intent.getAction());
		final String action = intent.getAction();
		if (action.equals("intent_action_green_light")) {
			// DeviceManager is fetched lazily the first time a green light arrives.
			if (activity.deviceManager == null) {
				activity.deviceManager = DeviceManager.getInstance();
			}
			activity.deviceManager.setDevModel(DevMode.control, false);

			// A result of 1 from checkDevice counts as success; any other value only logs a
			// warning, and the title is refreshed either way.
			if (activity.deviceManager.checkDevice(DevMode.control) == 1){
				Logger.info("RemoteActivity", "mBroadcastReceiver......##################....设置“遥控模式”成功，亮绿灯....");
			}
			else{
				Logger.warn("RemoteActivity", "mBroadcastReceiver.....................设置模式失败!!!");
			}
			
			activity.updateTitle();
		} else if (action.equals("intent_action_red_light")) {
			
			activity.updateTitle();
			
			UserManager.getInstance();
			// Defaults to true, so the notice can be scheduled until NoDeviceNoticeRunnable stores
			// false.
			boolean noDeviceNotice = AppPreferences.getInstance().getPreferences().getBoolean("variables_no_device_notice", true);
			//弹出框提示，没有找到设备，并且没有发现有未添加的遥控器
			if (noDeviceNotice && !activity.deviceManager.isDevConnected() && (activity.currentScene == null || activity.currentScene.getRemotes().size()==0)){
				// The title view is used only for its postDelayed, so the runnable runs on the UI
				// thread after 3000 ms.
				activity.titleTextView.postDelayed(new NoDeviceNoticeRunnable(this) , 3000);
			}
		} else if (action.equals("intent_action_air_remote_time")){
			
		}else if (action.equals("action_login_ok_refrash_remote_display")){
			Logger.info("RemoteActivity", "mBroadcastReceiver..........onReceive.........ACTION_LOGIN_SUCCESS");
			
			if (activity.remoteLayout != null && activity.remoteLayout.getRemote()!=null){
				activity.showFavoriteChannels();
			}
		}
	}
}
