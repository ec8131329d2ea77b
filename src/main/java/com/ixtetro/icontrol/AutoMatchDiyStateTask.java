/*
 * Switches the device manager to diy mode, checks the device, and reports to the activity's
 * diyHandler: what 1 when checkDevice returns 1, otherwise what -1 with the code in arg1. A Looper
 * is prepared first if the thread has none, and nothing is sent once the activity is destroyed.
 */
package com.ixtetro.icontrol;

import android.os.Looper;
import android.os.Message;

import com.elnotra.dev.DevMode;

final class AutoMatchDiyStateTask implements Runnable {
		final AutoMatchRemoteActivity activity;  
		
		AutoMatchDiyStateTask(AutoMatchRemoteActivity amr) {
			activity = amr;
		}

    	

		@Override
		public void run() {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            activity.deviceManager.setDevModel(DevMode.diy, false);
            int err = activity.deviceManager.checkDevice(DevMode.diy);
            Message msg = new Message();
            if (err == 1) {
                msg.what = 1;
            } else {
                msg.arg1 = err;
                msg.what = -1;
            }
            if (!activity.isDestroyed())
                activity.diyHandler.sendMessage(msg);
		}

}
