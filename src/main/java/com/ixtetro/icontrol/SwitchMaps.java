/*
 * Holds lookup tables, indexed by enum ordinal, that turn DeviceType and Language constants into
 * case numbers: USB_IXTETRO maps to 1, SIMPLIFIED_CHINESE to 1 and TRADITIONAL_CHINESE to 2. Every
 * other constant stays 0.
 */
package com.ixtetro.icontrol;

import com.elnotra.dev.DeviceType;
import com.ixtetro.icontrol.entity.Language;

final class SwitchMaps {

    static final int $SwitchMap$com$icontrol$dev$DeviceType[] = new int[DeviceType.values().length];
    static final int $SwitchMap$com$ixtetro$icontrol$entity$Language[];

    static {
        try {
            // NoSuchFieldError is ignored, so a constant missing at run time leaves its entry at 0
            // instead of failing class initialization.
            $SwitchMap$com$icontrol$dev$DeviceType[DeviceType.USB_IXTETRO.ordinal()] = 1;
        } catch (NoSuchFieldError _ex) {
        }
        $SwitchMap$com$ixtetro$icontrol$entity$Language = new int[Language.values().length];
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$Language[Language.SIMPLIFIED_CHINESE.ordinal()] = 1;
        } catch (NoSuchFieldError _ex) {
        }
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$Language[Language.TRADITIONAL_CHINESE.ordinal()] = 2;
        } catch (NoSuchFieldError _ex) {
        }
    }
}
