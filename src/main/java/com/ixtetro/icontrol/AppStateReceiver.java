package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * The app moved in or out of the foreground (diyHandler gets 100, arg1 1 in, 0 out), or the
 * device light changed (the header shows the device state again).
 */
final class AppStateReceiver extends BroadcastReceiver {
	final AutoMatchRemoteActivity activity;

	AppStateReceiver(AutoMatchRemoteActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (activity.isDestroyed()) {
			return;
		}
		if ("intent_aciton_app_state_changed".equals(intent.getAction())) {
			Message msg = new Message();
			msg.what = 100;
			msg.arg1 = activity.app.isForeground() ? 1 : 0;
			activity.diyHandler.sendMessage(msg);
		} else {
			activity.showHeaderTitle();
		}
	}
}
