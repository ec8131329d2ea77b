/*
 * Routes messages to the brand selection screen. A message with what 10 shows the brand list and
 * 1290 shows the letter; other values, and any message after the activity is destroyed, are
 * ignored.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

final class BrandSelectHandler extends Handler {
	BrandSelectHandler(BrandSelectActivity activity) {
		this.activity = activity;
	}

	final BrandSelectActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		if (activity.isDestroyed())
			return;
		if (msg.what == 10) {
			activity.displayBrands();
		} else if (msg.what == 1290) {
			BrandSelectActivity.showLetter(activity);
		}
	}
}
