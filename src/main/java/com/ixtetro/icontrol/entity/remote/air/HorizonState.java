package com.ixtetro.icontrol.entity.remote.air;

/**
 * Whether the air conditioner swings horizontally.
 */
public enum HorizonState {
	HOZ_ON,
	HOZ_OFF
}
