package com.ixtetro.icontrol.entity.remote.air;

/**
 * The humidifying function of an air conditioner.
 */
public enum WetState {
	WET_ON,
	WET_OFF
}
