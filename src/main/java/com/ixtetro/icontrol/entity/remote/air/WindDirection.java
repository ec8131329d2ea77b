package com.ixtetro.icontrol.entity.remote.air;

/**
 * The fixed wind direction of an air conditioner.
 */
public enum WindDirection {
	UP,
	MIDDLE,
	DOWN,
	AUTO
}
