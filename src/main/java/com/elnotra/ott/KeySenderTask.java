/*
 * Writes the key command word and then the keycode to the activity's output stream and flushes it;
 * failures are only logged.
 */
package com.elnotra.ott;

import android.util.Log;

/**
 * Writes one key command (the Android keycode) on the activity's connection.
 */
final class KeySenderTask implements Runnable {
	final RemoteControlActivity activity;
	final int keyCode;

	KeySenderTask(RemoteControlActivity activity, int keyCode) {
		this.activity = activity;
		this.keyCode = keyCode;
	}

	@Override
	public final void run() {
		try {
			// Locking on the activity keeps the two ints of one key together against other writers
			// that lock the same object.
			synchronized (activity) {
				activity.output.writeInt(ByteEncoder.CMD_KEY);
				activity.output.writeInt(keyCode);
				activity.output.flush();
			}
		} catch (Exception e) {
			Log.e("RemoteControlActivity", "send key failed!" + e);
		}
	}
}
