package com.elnotra.dev;

import com.ixtetro.icontrol.util.Logger;

/**
 * Runnable wrapper that sets the given mode on whatever thread executes it.
 */
final class ConnectDeviceTask implements Runnable {
    final DevMode source;
    final DeviceManager deviceManager;

    ConnectDeviceTask(DeviceManager deviceManager, DevMode source) {
        this.deviceManager = deviceManager;
        this.source = source;
    }

    @Override
    public final void run() {
        Logger.verbose("DeviceManager", "setDevModel.............................异步设置 设备模式...2");
        DeviceManager.runSetMode(deviceManager, source);
    }
}
