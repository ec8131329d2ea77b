/*
 * Runnable that clears the keep-screen-on flag on the activity's window, so the screen can time
 * out normally again.
 */
package com.ixtetro.icontrol;

import android.view.WindowManager;

final class ClearKeepScreenOnTask implements Runnable {
	final AutoMatchRemoteActivity activity;
	
	ClearKeepScreenOnTask(AutoMatchRemoteActivity amr) {
		activity = amr;
	}
	

	@Override
	public void run() {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
