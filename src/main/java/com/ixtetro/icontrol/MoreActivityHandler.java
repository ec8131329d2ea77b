package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.assistant.icontrol.R;

/**
 * Every message, whatever its what, ends loading and refreshes the list; an empty list says that
 * no programme was found.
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
		if (activity.forenotices.isEmpty()) {
			Toast.makeText(activity, R.string.txt_info_no_forenotice, Toast.LENGTH_SHORT).show();
		}
	}
}
