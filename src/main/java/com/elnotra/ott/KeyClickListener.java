package com.elnotra.ott;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Sends one named key to the box, then loads its screen again a second later.
 */
final class KeyClickListener extends BaseClickListener {

	final SnapShotActivity activity;
	final String key;

	KeyClickListener(SnapShotActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public final void onViewClick(View v) {
		if (activity.stbControl == null) {
			activity.stbControl = SnapShotActivity.createRemoteSender();
		}
		activity.stbControl.sendCommand(key);
		activity.handler.sendEmptyMessageDelayed(2, 1000);
	}
}
