package com.ixtetro.icontrol.entity.remote.air;

/**
 * The super (strong) function of an air conditioner.
 */
public enum SuperModeState {
	SUPER_ON,
	SUPER_OFF
}
