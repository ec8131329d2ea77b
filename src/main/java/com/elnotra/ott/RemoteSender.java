package com.elnotra.ott;

/**
 * 盒子按键发送器: sends a named key ("home", "back", "vol_up" ..., see KeyCodeMap) to the current box.
 * Keys are queued and sent in order on a background thread, so callers may be on any thread.
 */
public interface RemoteSender {

	/**
	 * 发送按键
	 * @param key 按键名
	 */
	void sendCommand(String key);
}
