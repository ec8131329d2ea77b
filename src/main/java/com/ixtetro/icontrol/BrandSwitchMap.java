/*
 * Builds a lookup table from each Vendor constant's ordinal to a case number from 1 to 10, so code
 * reading the table can branch on small integers instead of on the enum itself. The static
 * initializer fills the table once, when the class is loaded. Vendor constants that are not listed
 * keep the default value 0. Each assignment has its own try block, so a constant missing from
 * Vendor at run time (NoSuchFieldError) leaves only that slot at 0 and does not stop class
 * loading.
 */
package com.ixtetro.icontrol;

import com.elnotra.entity.Vendor;

final class BrandSwitchMap
{

    static final int $SwitchMap$com$icontrol$entity$MobileBrand[];

    static 
    {
        // The table is sized from values(), so every ordinal is a valid index, including ordinals
        // of constants that are not listed.
        $SwitchMap$com$icontrol$entity$MobileBrand = new int[Vendor.values().length];
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[Vendor.ZTE.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[Vendor.CW.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[Vendor.TCL.ordinal()] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[Vendor.REMOTE_ASSISTANT.ordinal()] = 4;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[Vendor.TYD.ordinal()] = 5;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[Vendor.IXTETRO.ordinal()] = 6;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[Vendor.OPPO.ordinal()] = 7;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[Vendor.FITPRO.ordinal()] = 8;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[Vendor.ZTE_STARONE.ordinal()] = 9;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[Vendor.LENOVO.ordinal()] = 10;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
    }
}
