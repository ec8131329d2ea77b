package com.ixtetro.icontrol.entity.remote.air;

/**
 * A target temperature in degrees Celsius, 16 to 30. The constants are in ascending order, so
 * ordinal() - T16.ordinal() + 16 also gives the degrees.
 */
public enum AcTemperature {
	T16(16),
	T17(17),
	T18(18),
	T19(19),
	T20(20),
	T21(21),
	T22(22),
	T23(23),
	T24(24),
	T25(25),
	T26(26),
	T27(27),
	T28(28),
	T29(29),
	T30(30);

	private final int value;

	AcTemperature(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	/**
	 * Degrees outside 16 to 30 are clamped to the nearest end.
	 */
	public static AcTemperature fromValue(int degrees) {
		if (degrees <= T16.value) {
			return T16;
		}
		if (degrees >= T30.value) {
			return T30;
		}
		return values()[degrees - T16.value];
	}
}
