package com.elnotra.ott;

import android.graphics.Bitmap;

/**
 * Fetches the box's current screen; the key sender is made on first load.
 */
final class LoadDeviceTask implements Runnable {

	final SnapShotActivity activity;
	final OttClient stb;

	LoadDeviceTask(SnapShotActivity activity, OttClient stb) {
		this.activity = activity;
		this.stb = stb;
	}

	@Override
	public final void run() {
		if (activity.stbControl == null) {
			activity.stbControl = SnapShotActivity.createRemoteSender();
		}
		Bitmap screen = stb.getScreenshot();
		if (screen == null) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.obtainMessage(0, screen).sendToTarget();
		}
	}
}
