package com.ixtetro.icontrol.entity.remote.air;

/**
 * The running mode of an air conditioner.
 */
public enum AirMode {
	AUTO(0),
	COOL(1),
	HOT(2),
	DRY(3),
	WIND(4);

	private final int value;

	AirMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
