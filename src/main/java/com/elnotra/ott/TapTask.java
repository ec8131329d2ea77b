package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

/**
 * Taps the box's screen at a point of the screenshot, then loads the screen again.
 */
final class TapTask implements Runnable {

	final SnapShotActivity activity;
	final int x;
	final int y;

	TapTask(SnapShotActivity activity, int x, int y) {
		this.activity = activity;
		this.x = x;
		this.y = y;
	}

	@Override
	public final void run() {
		OttClient client = IControlApplication.getOttClient();
		if (client != null) {
			client.sendDrag(x, y);
		}
		activity.handler.sendEmptyMessageDelayed(2, 1000);
	}
}
