package com.ixtetro.icontrol.entity.remote.air;

/**
 * Whether the air conditioner timer is set.
 */
public enum TimeState {
	TIME_ON,
	TIME_OFF
}
