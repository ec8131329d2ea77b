package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

/**
 * 通过电视助手发送按键: the key's Android keycode goes to the helper on the current box.
 */
public final class RemoteSenderImpl implements RemoteSender {

	@Override
	public final boolean sendCommand(String key) {
		OttClient client = IControlApplication.getOttClient();
		Integer code = KeyCodeMap.getKeyCodes().get(key);
		return client != null && code != null && client.sendKey(code);
	}
}
