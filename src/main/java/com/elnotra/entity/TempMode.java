package com.elnotra.entity;

/**
 * Kinds used while a remote is laid out and learned.
 */
public final class TempMode {

	private TempMode() {
	}

	/**
	 * The air conditioner mode a learned AC key is recorded for, in the order of the DIY mode
	 * list.
	 */
	public enum AcMode {
		auto,
		cold,
		warm,
		dry,
		wind;

		/**
		 * The mode at a position of the DIY mode list, or null for a position past its end.
		 */
		public static AcMode fromIndex(int index) {
			if (index < 0 || index >= values().length) {
				return null;
			}
			return values()[index];
		}
	}

	/**
	 * How a key is drawn on a remote layout: alone, or inside a group that shares one background
	 * image (vertical pairs such as volume or channel, horizontal rows, the menu pad).
	 */
	public enum KeyGroup {
		KEY_GROUP_SINGLE,
		KEY_GROUP_VER_CHANNEL,
		KEY_GROUP_VER_VOICE,
		KEY_GROUP_VER_TEMP,
		KEY_GROUP_VER_ZOOM,
		KEY_GROUP_VER_PAGE,
		KEY_GROUP_HOZ_REWIND_FORWARD,
		KEY_GROUP_HOZ_PLAY_STOP,
		KEY_GROUP_HOZ_TOP_BOTTOM,
		KEY_GROUP_CAMERA,
		KEY_GROUP_MENU,
		KEY_GROUP_MEMORY_KEY
	}
}
