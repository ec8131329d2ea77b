package com.ixtetro.icontrol.entity.remote.air;

/**
 * Whether the air conditioner swings vertically.
 */
public enum VerticalState {
	VER_ON,
	VER_OFF
}
