package com.ixtetro.icontrol.entity.remote.air;

/**
 * The power-saving function of an air conditioner.
 */
public enum PowerSavingState {
	POWER_SAVING_ON,
	POWER_SAVING_OFF
}
