package com.ixtetro.icontrol.entity.remote.air;

/**
 * The anion (ioniser) function of an air conditioner.
 */
public enum AnionState {
	ANION_ON,
	ANION_OFF
}
