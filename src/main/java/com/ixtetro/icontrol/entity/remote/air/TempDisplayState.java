package com.ixtetro.icontrol.entity.remote.air;

/**
 * Which temperature the air conditioner panel shows.
 */
public enum TempDisplayState {
	DISPLAY_NONE,
	DISPLAY_INDOOR_TEMP,
	DISPLAY_OUTDOOR_TEMP,
	DISPLAY_TARGET_TEMP
}
