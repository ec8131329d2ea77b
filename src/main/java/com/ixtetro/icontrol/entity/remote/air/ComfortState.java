package com.ixtetro.icontrol.entity.remote.air;

/**
 * The comfort function of an air conditioner.
 */
public enum ComfortState {
	COMFORT_ON,
	COMFORT_OFF
}
