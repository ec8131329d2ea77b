package com.elnotra.ott;

/**
 * 盒子按键发送器: sends a named key ("home", "back", "vol_up" ..., see KeyCodeMap) to the current box.
 */
public interface RemoteSender {

	/**
	 * 发送按键
	 * @param key 按键名
	 * @return 是否成功
	 */
	boolean sendCommand(String key);
}
