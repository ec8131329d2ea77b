/*
 * Clears the keep-screen-on window flag of the DIY step two activity, so the display may sleep
 * again.
 */
package com.ixtetro.icontrol;

import android.view.WindowManager;

final class ClearWindowFlagRunnable implements Runnable {
	ClearWindowFlagRunnable(DiyStepTwoActivity activity) {
		this.activity = activity;
	}

	final DiyStepTwoActivity activity;

	@Override
	public final void run() {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
