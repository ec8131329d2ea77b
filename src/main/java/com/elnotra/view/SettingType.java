package com.elnotra.view;

/**
 * What a SeekBarSettingView sets; the sensitivity shows its level names instead of numbers.
 */
public enum SettingType {
    SettingVolume,
    SettingSensivity,
    SettingAmpFactor
}
