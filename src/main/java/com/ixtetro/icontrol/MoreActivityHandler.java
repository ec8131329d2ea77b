package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

/**
 * Every message, whatever its what, ends loading and refreshes the list.
 */
final class MoreActivityHandler extends Handler {

	final TvForenoticeMoreActivity activity;
	
	MoreActivityHandler(TvForenoticeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			// Skips the dismiss once the activity is destroyed. isDestroyed needs API 17.
			if (!activity.isDestroyed()) {
				activity.loadingDialog.dismiss();
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
