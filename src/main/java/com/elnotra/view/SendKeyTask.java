/*
 * Sends one key string to the box through the shared OttClient, off the UI thread. It starts only
 * after checkPlayerReady returned false, which needed a non-null client at that moment; the client
 * is fetched again here.
 */
package com.elnotra.view;

import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.ott.OttClient;

/**
 * 向盒子发送按键
 * @see com.elnotra.view.PlaybackController#sendRemoteKey(String)
 */
final class SendKeyTask implements Runnable {

	final PlaybackController adapter;
	final String key;

	SendKeyTask(PlaybackController adapter, String key) {
		this.adapter = adapter;
		this.key = key;
	}

	@Override
	public final void run() {
		Log.e("播放控制", key);
		OttClient	ottClient = IControlApplication.getOttClient();
		// 使用ottClient发送相应的指令
		ottClient.sendKeyword(key);
	}
}
