package com.ixtetro.icontrol.entity.remote.air;

/**
 * The panel light of an air conditioner.
 */
public enum LightState {
	LIGHT_ON,
	LIGHT_OFF
}
