package com.elnotra.dev;

/**
 * 设备模式。local=0 空闲, control=1 发送, diy=2 学习; the numbers are the mode command codes that
 * DeviceManager sends to a USB device.
 */
public enum DevMode {
    local,
    control,
    diy
}
