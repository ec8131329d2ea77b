package com.ixtetro.icontrol;

import com.elnotra.entity.Vendor;
import com.ixtetro.icontrol.entity.Language;

// Enum ordinal lookup tables for switch statements.
final class SwitchMapHolder {
    /**
     * Indexed by Vendor ordinal. Values 1 to 10 are case numbers and 0 means no case.
     */
    static final int[] $SwitchMap$com$icontrol$entity$a_2 = new int[Vendor.values().length];
    /**
     * Assigned in the static block below, after the Vendor table.
     */
    static final int[] $SwitchMap$com$ixtetro$icontrol$entity$c;

    static {
        // Each entry has its own try so a constant that is missing at run time (NoSuchFieldError)
        // leaves only its slot at 0 while the rest still fill in.
        try {
            $SwitchMap$com$icontrol$entity$a_2[Vendor.ZTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$icontrol$entity$a_2[Vendor.CW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$icontrol$entity$a_2[Vendor.TCL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$icontrol$entity$a_2[Vendor.REMOTE_ASSISTANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$icontrol$entity$a_2[Vendor.TYD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$icontrol$entity$a_2[Vendor.IXTETRO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$icontrol$entity$a_2[Vendor.OPPO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$icontrol$entity$a_2[Vendor.FITPRO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$icontrol$entity$a_2[Vendor.ZTE_STARONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$icontrol$entity$a_2[Vendor.LENOVO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        // Only SIMPLIFIED_CHINESE gets case 1, and every other Language stays 0.
        $SwitchMap$com$ixtetro$icontrol$entity$c = new int[Language.values().length];
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$c[Language.SIMPLIFIED_CHINESE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
