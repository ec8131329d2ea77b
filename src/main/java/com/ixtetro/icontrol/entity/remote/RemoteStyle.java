package com.ixtetro.icontrol.entity.remote;

/**
 * The skin a remote is drawn in. Remote.style stores the int value; the name is the folder of
 * the skin's key images.
 */
public enum RemoteStyle {
	white(0),
	black(1),
	ocean(2),
	sky(3);

	private final int value;

	RemoteStyle(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * An unknown value gives white, the default skin.
	 */
	public static RemoteStyle fromValue(int value) {
		for (RemoteStyle style : values()) {
			if (style.value == value) {
				return style;
			}
		}
		return white;
	}
}
