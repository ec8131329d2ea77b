package com.elnotra.standardremote;

import android.os.Handler;
import android.os.Message;

/**
 * Passes each tick of the UploadBlinkThread to the adapter with a growing count.
 */
final class UploadBlinkHandler extends Handler {

	final StandardRemoteAdapter adapter;

	int tickCount = 0;

	UploadBlinkHandler(StandardRemoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		tickCount++;
		adapter.updateUploadAnimation(tickCount);
	}
}
