/*
 * Resends a key from a worker thread while the controller's longPressed flag stays set. The flag
 * is checked before each send, so the first send comes at once and later ones about a second
 * apart.
 */
package com.elnotra.view;

import android.util.Log;

/**
 * 长按时，重复发送相应的按键
 * @see com.elnotra.view.PlaybackController#startRepeatSend(String)
 */
final class RepeatSendTask implements Runnable {
	
	final PlaybackController owner;
	final String key;
	
	RepeatSendTask(PlaybackController typeAdapter, String keyId){
		this.owner = typeAdapter;
		this.key = keyId;
	}
	
	@Override
	public final void run() {
		while (owner.longPressed) {
			Log.e("long播放控制", key);
			owner.sendRemoteKey(key);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				// An interrupt is only printed, and the loop goes on until longPressed is false.
				e1.printStackTrace();
			}
		}
	}
}
