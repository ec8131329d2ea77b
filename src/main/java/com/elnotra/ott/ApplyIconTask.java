package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

/**
 * Has the box open the skin (its data path), then tells the skin screen it was sent.
 */
final class ApplyIconTask implements Runnable {

	final SkinTVDetailActivity activity;
	final SkinInfo target;

	ApplyIconTask(SkinTVDetailActivity activity, SkinInfo target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public final void run() {
		new ApplyIconRunnable(this, IControlApplication.getOttClient()).run();
		activity.detailHandler.sendEmptyMessage(2);
	}
}
