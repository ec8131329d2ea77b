package com.ixtetro.icontrol;

import com.elnotra.dev.DeviceType;

final class DeviceTypeSwitchMap {
	static final int[] $SwitchMap$com$icontrol$dev$DeviceType = new int[DeviceType.values().length];

	static {
		// If USB_IXTETRO is absent at runtime, its entry stays 0 instead of failing.
		try {
			$SwitchMap$com$icontrol$dev$DeviceType[DeviceType.USB_IXTETRO.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
	}
}
