package com.ixtetro.icontrol.entity.remote.air;

/**
 * Whether the air conditioner is on.
 */
public enum PowerState {
	POWER_ON,
	POWER_OFF
}
