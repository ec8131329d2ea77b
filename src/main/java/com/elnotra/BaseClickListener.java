package com.elnotra;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that runs onViewClick once for a quick double tap: a click within
 * MIN_CLICK_INTERVAL ms of the last handled one is dropped.
 */
public abstract class BaseClickListener implements View.OnClickListener {

	private static final long MIN_CLICK_INTERVAL = 500;

	private long lastClickTime = -1;

	@Override
	public final void onClick(View v) {
		long now = SystemClock.elapsedRealtime();
		if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
			return;
		}
		lastClickTime = now;
		onViewClick(v);
	}

	public abstract void onViewClick(View v);
}
