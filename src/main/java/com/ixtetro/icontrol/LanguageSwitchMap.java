/*
 * Lookup table from Language ordinals to case numbers: simplified Chinese maps to 1, traditional
 * Chinese to 2, and every other language stays 0. Each entry is guarded, so a constant missing at
 * run time leaves only its own slot at 0.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.entity.Language;

final class LanguageSwitchMap
{

    static final int $SwitchMap$com$ixtetro$icontrol$entity$Language[];

    static 
    {
        $SwitchMap$com$ixtetro$icontrol$entity$Language = new int[Language.values().length];
        try
        {
            $SwitchMap$com$ixtetro$icontrol$entity$Language[Language.SIMPLIFIED_CHINESE.ordinal()] = 1;
        } catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$ixtetro$icontrol$entity$Language[Language.TRADITIONAL_CHINESE.ordinal()] = 2;
        } catch(NoSuchFieldError nosuchfielderror1) { }
    }
}
