package com.elnotra.dev;

/**
 * Runs on the main looper when no device was found: a reply that is still awaited can no longer
 * come, so the sender stops waiting for it.
 */
final class RedLightTask implements Runnable {
    final DeviceManager deviceManager;

    RedLightTask(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public final void run() {
        if (deviceManager.device == null && deviceManager.irSender != null) {
            deviceManager.irSender.stopWaiting();
        }
    }
}
