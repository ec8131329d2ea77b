package com.ixtetro.icontrol.entity.remote.air;

/**
 * The auxiliary heating of an air conditioner.
 */
public enum HotState {
	AIDHOT_ON,
	AIDHOT_OFF
}
