package com.ixtetro.icontrol;

import com.elnotra.entity.MobileBrand;

final class BrandSwitchMap
{

    /**
     * Maps MobileBrand ordinals to case numbers 1 to 10. Brands not listed stay 0 and fall to the
     * default branch.
     */
    static final int $SwitchMap$com$icontrol$entity$MobileBrand[];

    static 
    {
        $SwitchMap$com$icontrol$entity$MobileBrand = new int[MobileBrand.values().length];
        // Each entry has its own catch. A constant missing at runtime skips only that entry,
        // leaving its slot 0 and the rest filled.
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[MobileBrand.ZTE.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[MobileBrand.CW.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[MobileBrand.TCL.ordinal()] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[MobileBrand.REMOTE_ASSISTANT.ordinal()] = 4;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[MobileBrand.TYD.ordinal()] = 5;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[MobileBrand.IXTETRO.ordinal()] = 6;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[MobileBrand.OPPO.ordinal()] = 7;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[MobileBrand.FITPRO.ordinal()] = 8;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[MobileBrand.ZTE_STARONE.ordinal()] = 9;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$icontrol$entity$MobileBrand[MobileBrand.LENOVO.ordinal()] = 10;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
    }
}
