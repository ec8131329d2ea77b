/*
 * Maps remote key names to Android KeyEvent key codes, for example "home" to 3 and "dpadenter" to
 * 23; the shared static map is filled on the first getKeyCodes call that finds it empty.
 */
package com.elnotra.ott;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键映射
 *
 */
public final class KeyCodeMap {
	
	private static Map<String, Integer> keyCodes = new HashMap<String, Integer>();
	
	public static Map<String, Integer> getKeyCodes() {
		if (keyCodes.isEmpty()) {
			keyCodes.put("home",3);
			keyCodes.put("back", 4);
			keyCodes.put("menu", 82);
			keyCodes.put("enter",66);
			keyCodes.put("left", 21);
			keyCodes.put("right", 22);
			keyCodes.put("up", 19);
			keyCodes.put("down", 20);
			keyCodes.put("power", 26);
			keyCodes.put("mute", 164);
			keyCodes.put("vol_up", 24);
			keyCodes.put("vol_down", 25);
			keyCodes.put("dpadenter",23);
		}
		return keyCodes;
	}
}
