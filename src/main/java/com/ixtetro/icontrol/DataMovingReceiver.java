package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives action_intent_moving_data_for_update while stored data is moved to a new version and
 * has the welcome screen show its updating note.
 */
final class DataMovingReceiver extends BroadcastReceiver {
	final WelcomeActivity activity;

	DataMovingReceiver(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.handler.sendEmptyMessage(WelcomeActivity.MSG_UPDATING);
	}
}
