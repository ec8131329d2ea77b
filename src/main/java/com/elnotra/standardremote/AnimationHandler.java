package com.elnotra.standardremote;

import android.os.Handler;
import android.os.Message;

/**
 * Passes each tick of the AnimationThread to the adapter with a growing count.
 */
final class AnimationHandler extends Handler {

	final RemoteListAdapter adapter;

	int tickCount = 0;

	AnimationHandler(RemoteListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		tickCount++;
		adapter.animateStatus(tickCount);
	}
}
