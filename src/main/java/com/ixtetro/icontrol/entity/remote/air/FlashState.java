package com.ixtetro.icontrol.entity.remote.air;

/**
 * The flash-air function of an air conditioner.
 */
public enum FlashState {
	FLASH_ON,
	FLASH_OFF
}
