package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

/**
 * 通过电视助手发送按键: the key's Android keycode goes to the helper on the current box.
 */
public final class RemoteSenderImpl implements RemoteSender, Runnable {

	private String key;

	@Override
	public final void sendCommand(String key) {
		RemoteSenderImpl task = new RemoteSenderImpl();
		task.key = key;
		ByteEncoder.post(task);
	}

	@Override
	public final void run() {
		OttClient client = IControlApplication.getOttClient();
		Integer code = KeyCodeMap.getKeyCodes().get(key);
		if (client != null && code != null) {
			client.sendKey(code);
		}
	}
}
