/*
 * Handles the polling thread's messages on the looper of the thread that built the adapter. Each
 * message passes an ever-increasing tick count to animateVoice.
 */
package com.elnotra.standardremote;

import android.os.Handler;
import android.os.Message;

final class VoiceTickHandler extends Handler {

	final StandardRemoteAdapter2 adapter;
	
	VoiceTickHandler(StandardRemoteAdapter2 _adapter) {
		adapter = _adapter;
	}
	
	int tickCount = 0;
	
	@Override
	public final void handleMessage(Message msg) {
		tickCount++;
		adapter.animateVoice(tickCount);
	}
	
}
