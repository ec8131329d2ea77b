package com.ixtetro.icontrol.entity.remote.air;

/**
 * The mute function of an air conditioner.
 */
public enum MuteState {
	MUTE_ON,
	MUTE_OFF
}
