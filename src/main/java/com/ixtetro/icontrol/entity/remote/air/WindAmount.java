package com.ixtetro.icontrol.entity.remote.air;

/**
 * The fan speed of an air conditioner. The levels count from 0, so getValue() + 1 is the level
 * number; AUTO comes last.
 */
public enum WindAmount {
	LEVEL_1(0),
	LEVEL_2(1),
	LEVEL_3(2),
	AUTO(3);

	private final int value;

	WindAmount(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
