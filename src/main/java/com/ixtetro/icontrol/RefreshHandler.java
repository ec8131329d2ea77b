package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

/**
 * Any message, whatever its code, shows the remote fragment; the no-looper constructor binds the
 * handler to the creating thread's looper.
 */
final class RefreshHandler extends Handler {
	final BaseRemoteActivity activity;
	RefreshHandler(BaseRemoteActivity activity){
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		activity.showRemoteFragment();
	}
}
