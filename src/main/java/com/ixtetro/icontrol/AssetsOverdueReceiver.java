/*
 * Receiver that ignores the intent's contents and calls requestUserAssets on its activity; which
 * actions reach it is set where it is registered.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives action_user_assets_overdue and loads the user's coins again.
 */
final class AssetsOverdueReceiver extends BroadcastReceiver {
	final ActivityUser activity;

	AssetsOverdueReceiver(ActivityUser activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.requestUserAssets();
	}
}
