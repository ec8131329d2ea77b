package com.ixtetro.icontrol.entity.remote.air;

/**
 * The sleep function of an air conditioner.
 */
public enum SleepState {
	SLEEP_ON,
	SLEEP_OFF
}
