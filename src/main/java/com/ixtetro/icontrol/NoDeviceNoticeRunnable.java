package com.ixtetro.icontrol;

import com.elnotra.util.AppPreferences;
import com.elnotra.util.UserManager;

/**
 * RemoteBroadcastReceiver posts this 3000 ms after a red-light broadcast.
 */
final class NoDeviceNoticeRunnable implements Runnable{
	final RemoteBroadcastReceiver receiver;
	NoDeviceNoticeRunnable(RemoteBroadcastReceiver receiver){
		this.receiver = receiver;
	}
	@Override
	public final void run() {
		// The connection is checked again because a device may have connected during the delay.
		if (!receiver.activity.deviceManager.isDevConnected()){
			if (receiver.activity.isActivityDestroyed())
				return;
			
			// Code 1111114 shows the no-device notice; the flag stored below then stops the
			// receiver from scheduling it again.
			receiver.activity.uiHandler.sendMessage(receiver.activity.uiHandler.obtainMessage(1111114));
			
			UserManager.getInstance();
			AppPreferences.getInstance().getPreferences().edit().putBoolean("variables_no_device_notice", false).commit();
		}
		
	}
	
}
