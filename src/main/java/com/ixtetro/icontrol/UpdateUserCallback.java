package com.ixtetro.icontrol;

import com.ixtetro.icontrol.net.ResultCodeCallback;

/**
 * Result of saving the account edits: 10000 saved (1106), 40005 wrong old password (1105), any
 * other code failed (1107).
 */
final class UpdateUserCallback implements ResultCodeCallback {
	final ActivityUser activity;

	UpdateUserCallback(ActivityUser activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int code) {
		if (code == 10000) {
			activity.handler.sendEmptyMessage(1106);
		} else if (code == 40005) {
			activity.handler.sendEmptyMessage(1105);
		} else {
			activity.handler.sendEmptyMessage(1107);
		}
	}
}
